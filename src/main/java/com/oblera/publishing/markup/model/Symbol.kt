package com.oblera.publishing.markup.model

import androidx.annotation.DrawableRes

/** An image that a "symbol" markup puts in the text; TEMPLATE images take the markup's color. */
data class Symbol(
    @DrawableRes val resId: Int,
    val type: RenderType = RenderType.TEMPLATE,
) {
    enum class RenderType {
        TEMPLATE,
        ORIGINAL,
    }
}
