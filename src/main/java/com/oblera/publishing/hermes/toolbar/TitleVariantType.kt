package com.oblera.publishing.hermes.toolbar

import androidx.annotation.DrawableRes

/** What the toolbar shows as its title: a text or a logo. */
sealed class TitleVariantType {
    data class Text(val title: String) : TitleVariantType()

    data class Drawable(@DrawableRes val drawableRes: Int) : TitleVariantType()
}
