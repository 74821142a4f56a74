package com.oblera.publishing.article.component.fact

import androidx.annotation.ColorRes

/** Colours of a fact box; a null colour keeps the layout's own. */
data class FactAttributes(
    @ColorRes val backgroundColor: Int?,
    @ColorRes val accentColor: Int?,
    @ColorRes val gradientColor: Int? = null,
)
