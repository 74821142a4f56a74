package com.oblera.publishing.markup.context.metrics

/** The measures of the view that shows a text, as processors that draw into it need them. */
interface Metrics {
    fun lineHeight(): Float
    fun lineSpacingExtra(): Float
    fun lineCount(): Int
    fun isItalic(): Boolean
    fun isBold(): Boolean
}
