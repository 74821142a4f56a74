/*
 * Parses colors from names or hex strings into red, green, blue and alpha channels, logging and
 * returning null when the input is not recognised. Names are looked up in a small fixed map. Hex
 * input must match the whole string, including the leading '#', with no trimming. The three-digit
 * form is tried before the six- or eight-digit form.
 */
package com.oblera.publishing.flexboxer.model.general

import com.oblera.publishing.logger.Logger

data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Int) {

    companion object {

        private val TAG = Color::class.java.simpleName

        val TRANSPARENT = Color(0, 0, 0, 0)
        val BLACK = Color(0, 0, 0, 255)
        val RED = Color(255, 0, 0, 255)

        private val shortColorRegex = "#([0-9A-F])([0-9A-F])([0-9A-F])".toRegex(RegexOption.IGNORE_CASE)
        /**
         * The fourth group is optional, so both "#RRGGBB" and "#RRGGBBAA" match.
         */
        private val normalColorRegex = "#([0-9A-F]{2})([0-9A-F]{2})([0-9A-F]{2})([0-9A-F]{2})?".toRegex(RegexOption.IGNORE_CASE)

        private val colorNameMap = mapOf(
            "transparent" to TRANSPARENT,
            "black" to BLACK
        )

        fun createFromName(name: String): Color? {
            // Lowercasing the key lets "BLACK" or "Black" resolve. Only names present in
            // colorNameMap return a color.
            val color = colorNameMap[name.lowercase()]
            if (color == null) {
                Logger.i(TAG, "Unable to find color for name: $name")
            }
            return color
        }

        fun create(input: String): Color? {

            val shortMatch = shortColorRegex.matchEntire(input)
            val normalMatch = normalColorRegex.matchEntire(input)

            return if (shortMatch != null) {
                val (r: String, g: String, b: String) = shortMatch.destructured
                // Each short digit is doubled before parsing, so "#F0A" gives F→"FF"=255, 0→"00"=0
                // and A→"AA"=170, always with full alpha.
                val red = r.repeat(2).toInt(16)
                val green = g.repeat(2).toInt(16)
                val blue = b.repeat(2).toInt(16)
                Color(red = red, green = green, blue = blue, alpha = 255)
            } else if (normalMatch != null) {
                val (r: String, g: String, b: String, a: String) = normalMatch.destructured
                val red = r.toInt(16)
                val green = g.toInt(16)
                val blue = b.toInt(16)
                // An unmatched optional group destructures to an empty string, so six-digit input
                // such as "#FF0000" gets alpha 255.
                val alpha = if (a.isNotEmpty()) a.toInt(16) else 255
                Color(red = red, green = green, blue = blue, alpha = alpha)
            } else {
                Logger.i(TAG, "Unable to create color from input: $input")
                null
            }
        }

    }
}
