/*
 * Lists the values Typography applies to a TextView. Typography reads textSize and lineSpacing as
 * pixels.
 */
package com.oblera.publishing.article.typography

import android.graphics.Typeface
import androidx.annotation.ColorInt

interface TextStyle {

    val textSize: Float

    val typeface: Typeface?

    @get:ColorInt
    val color: Int

    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("isAllCaps")
    val isAllCaps: Boolean

    val lineSpacing: Float

    /**
     * Null leaves the view's letter spacing unchanged. Typography divides a non-null value by
     * textSize.
     */
    val letterSpacing: Float?

    val alignment: Int

    val gravity: Int

}
