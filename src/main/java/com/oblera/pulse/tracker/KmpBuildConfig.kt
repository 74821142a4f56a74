/*
 * Holds the library's version name as a compile-time constant.
 */
package com.oblera.pulse.tracker

internal object KmpBuildConfig {
    const val VERSION_NAME: String = "11.2.0"
}
