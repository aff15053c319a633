/*
 * Names the two push platforms, each value matching its constant name.
 */
package com.draratro.prc.sdk.common

internal enum class Platform(val value: String) {
    GCM("GCM"),
    GCM_SANDBOX("GCM_SANDBOX");
}
