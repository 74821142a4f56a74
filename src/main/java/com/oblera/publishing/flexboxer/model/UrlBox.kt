package com.oblera.publishing.flexboxer.model

/**
 * Box of type "url": a web page shown inside the layout.
 */
data class UrlBox(
    val url: String,
    override val layout: BoxLayout = BOX_LAYOUT_DEFAULT,
) : Box(type = "url", layout = layout)
