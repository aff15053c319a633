/*
 * Declares an empty package-private final class with no members.
 */
package jp.co.bradavio.AIBeaconSDK;

final class AIBeaconPermissionsApiModelExtra {}
