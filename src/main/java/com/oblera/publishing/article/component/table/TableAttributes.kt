/*
 * Table theme values: an optional header background color resource; null keeps the layout's own
 * background.
 */
package com.oblera.publishing.article.component.table

import androidx.annotation.ColorRes

data class TableAttributes(
    @ColorRes val tableHeaderBackgroundColorResId: Int?
)
