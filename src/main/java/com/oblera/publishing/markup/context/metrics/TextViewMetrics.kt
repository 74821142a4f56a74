/*
 * Copies line height, extra line spacing, line count and typeface style from a TextView into
 * fields when constructed, so later changes to that view are not seen through this Metrics.
 */
package com.oblera.publishing.markup.context.metrics

import android.widget.TextView

class TextViewMetrics(textView: TextView) : Metrics {

    private val lineHeight: Float = textView.lineHeight.toFloat()
    private val lineSpacingExtra: Float = textView.lineSpacingExtra
    private val lineCount: Int = textView.lineCount
    /**
     * A null typeface counts as neither italic nor bold.
     */
    private val isItalic: Boolean = textView.typeface?.isItalic ?: false
    private val isBold: Boolean = textView.typeface?.isBold ?: false

    override fun lineHeight(): Float = lineHeight

    override fun lineSpacingExtra(): Float = lineSpacingExtra

    override fun lineCount(): Int = lineCount

    override fun isItalic(): Boolean = isItalic

    override fun isBold(): Boolean = isBold
}
