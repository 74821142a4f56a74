/*
 * Maps font weight names to enum constants, and falls back to UNKNOWN when no name matches.
 */
package com.oblera.publishing.flexboxer.model

enum class FontWeight(private val value: String) {
    NORMAL("normal"),
    BOLD("bold"),
    UNKNOWN("");

    companion object {
        private val withoutUnknown = values().toMutableList() - UNKNOWN

        /**
         * Compares case-insensitively against every constant except UNKNOWN, so "Bold" gives BOLD
         * and "heavy" gives UNKNOWN.
         */
        fun findByName(value: String): FontWeight {
            return withoutUnknown.find { it.value.compareTo(value, true) == 0 } ?: UNKNOWN
        }
    }
}
