package com.oblera.publishing.flexboxer.litho.font

import android.content.Context
import android.graphics.Typeface

/**
 * Gives the typeface for the first of the asked families it knows, or its default.
 */
interface TypefaceFactory {
    fun create(fontFamilies: List<FontFamily>): Typeface

    companion object {
        /** The bundled fonts; more can be registered with set. */
        operator fun invoke(context: Context): StandardTypefaceFactory = StandardTypefaceFactory(context)
    }
}
