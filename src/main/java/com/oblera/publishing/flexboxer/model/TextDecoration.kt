/*
 * Turns CSS-style decoration keywords into TextDecoration constants.
 */
package com.oblera.publishing.flexboxer.model

enum class TextDecoration(private val value: String) {
    UNDERLINE("underline"),
    LINE_THROUGH("line-through"),
    NONE("none");

    companion object {
        /**
         * Compares against the lowercase keyword, not the constant name, so "line-through" gives
         * LINE_THROUGH while "LINE_THROUGH" throws.
         */
        fun findByName(value: String): TextDecoration {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw IllegalStateException("Unable to find TextDecoration for $value")
        }
    }
}
