/*
 * Turns CSS-style text-transform keywords into TextTransform constants.
 */
package com.oblera.publishing.flexboxer.model

enum class TextTransform(private val value: String) {
    UPPER_CASE("uppercase"),
    LOWER_CASE("lowercase"),
    NONE("none");

    companion object {
        /**
         * Matches the keyword ignoring case, so "UpperCase" gives UPPER_CASE but "upper_case"
         * throws IllegalStateException.
         */
        fun findByName(value: String): TextTransform {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw IllegalStateException("Unable to find TextTransform for $value")
        }
    }
}
