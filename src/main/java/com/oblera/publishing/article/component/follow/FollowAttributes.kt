package com.oblera.publishing.article.component.follow

import androidx.annotation.ColorRes

/** Colours of the follow components in an article's secondary style; a null colour keeps the default. */
data class FollowAttributes(
    @ColorRes val secondaryTitleBackgroundColor: Int?,
    @ColorRes val secondaryAccentColorRes: Int?,
    @ColorRes val secondaryShowMoreBackgroundColor: Int?,
    @ColorRes val secondaryFollowingBackgroundColor: Int?,
    @ColorRes val secondaryBackgroundColor: Int?,
    @ColorRes val secondaryContentColorRes: Int?,
    @ColorRes val secondaryBorderAccentColorRes: Int?,
)
