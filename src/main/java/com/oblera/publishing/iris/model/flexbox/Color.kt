package com.oblera.publishing.iris.model.flexbox

/** An RGBA color, read from "#RGB", "#RRGGBB", "#RRGGBBAA" or a name. */
data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Int) {
    /** The color as an Android ARGB int. */
    fun toColorInt(): Int = (alpha shl 24) or (red shl 16) or (green shl 8) or blue

    companion object {
        val TRANSPARENT = Color(0, 0, 0, 0)
        val BLACK = Color(0, 0, 0, 255)
        val WHITE = Color(255, 255, 255, 255)

        private val shortColorRegex = "#([0-9A-F])([0-9A-F])([0-9A-F])".toRegex(RegexOption.IGNORE_CASE)
        private val normalColorRegex =
            "#([0-9A-F]{2})([0-9A-F]{2})([0-9A-F]{2})([0-9A-F]{2})?".toRegex(RegexOption.IGNORE_CASE)
        private val colorNameMap = mapOf("transparent" to TRANSPARENT, "black" to BLACK, "white" to WHITE)

        /** Null when the input is neither a known name nor a hex color. */
        fun create(input: String): Color? {
            colorNameMap[input.lowercase()]?.let { return it }
            shortColorRegex.matchEntire(input)?.destructured?.let { (r, g, b) ->
                return Color(r.repeat(2).toInt(16), g.repeat(2).toInt(16), b.repeat(2).toInt(16), 255)
            }
            return normalColorRegex.matchEntire(input)?.destructured?.let { (r, g, b, a) ->
                Color(r.toInt(16), g.toInt(16), b.toInt(16), if (a.isNotEmpty()) a.toInt(16) else 255)
            }
        }
    }
}
