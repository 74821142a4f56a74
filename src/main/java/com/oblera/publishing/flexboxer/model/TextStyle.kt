/*
 * Holds the styling for a TextBox, with a default for every field.
 */
package com.oblera.publishing.flexboxer.model

import com.oblera.publishing.flexboxer.model.general.Color
import com.oblera.publishing.flexboxer.model.general.Dimension

/**
 * Only fontFamily, letterSpacing, textTransform, textAlign and textDecoration may be null;
 * textAlign alone defaults to a non-null value.
 */
data class TextStyle(
    val color: Color = Color.BLACK,
    val fontSize: Dimension.Value = Dimension.Value(14, Dimension.Unit.SP),
    val fontFamily: String? = null,
    val fontWeight: FontWeight = FontWeight.NORMAL,
    val letterSpacing: Float? = null,
    val lineHeight: Float = 1.5f,
    val textTransform: TextTransform? = null,
    val textAlign: TextAlign? = TextAlign.LEFT,
    val textDecoration: TextDecoration? = null
)
