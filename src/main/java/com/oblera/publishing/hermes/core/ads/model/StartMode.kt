/*
 * Three start modes, with of() turning text into one of them.
 */
package com.oblera.publishing.hermes.core.ads.model

public enum class StartMode {
    AUTO,
    SILENT,
    MANUAL;

    public companion object {
        public fun of(startMode: String): StartMode {
            // Input is lowercased first, so "Auto" gives AUTO; any other text throws
            // IllegalArgumentException.
            return when (startMode.lowercase()) {
                "auto" -> AUTO
                "silent" -> SILENT
                "manual" -> MANUAL
                else -> throw IllegalArgumentException("No value found for $startMode")
            }
        }
    }
}
