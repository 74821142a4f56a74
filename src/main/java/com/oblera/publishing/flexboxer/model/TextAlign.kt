/*
 * Turns an alignment name into a TextAlign constant.
 */
package com.oblera.publishing.flexboxer.model

enum class TextAlign {
    LEFT, RIGHT, CENTER, JUSTIFY;

    companion object {
        /**
         * Matches the constant name ignoring case, so "center" gives CENTER; an unmatched value
         * throws IllegalStateException.
         */
        fun findByName(value: String): TextAlign {
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw IllegalStateException("Unable to find TextTransform for $value")
        }
    }
}
