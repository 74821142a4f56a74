package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.serializer.ColorSerializer
import kotlinx.serialization.Serializable

/** How a text box's text looks; mqDark holds the night variant. */
@Serializable
data class TextStyle(
    @Serializable(with = ColorSerializer::class)
    val color: Color? = Color.BLACK,
    val fontSize: Float = 14f,
    val fontFamily: String? = null,
    val fontWeight: String? = null,
    val letterSpacing: Float? = null,
    val lineHeight: Float = 1.5f,
    val textTransform: String? = null,
    val textAlign: String? = null,
    val textDecoration: String? = null,
    val mqDark: TextStyle? = null,
)
