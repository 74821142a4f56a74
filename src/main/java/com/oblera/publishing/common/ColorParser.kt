package com.oblera.publishing.common

/**
 * Reads a colour string (such as "#RRGGBB") into a colour int; null for a null string.
 */
interface ColorParser {
    fun parseString(colorString: String?): Int?
}
