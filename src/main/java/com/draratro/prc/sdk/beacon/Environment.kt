/*
 * Lists deployment targets; value is prefixed to clientId in the beacon path.
 */
package com.draratro.prc.sdk.beacon

enum class Environment(val value: String) {
    DEVELOPMENT("dev-"),
    STAGING("stg-"),
    PRODUCTION("");
}
