package com.oblera.publishing.hermes.feature.article.follow

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** The article's story and tags as followable items, each followed or not. */
data class FollowedItemsComponentState(
    override val id: Any?,
    val storyOrTags: List<UiFollowItem>,
) : ComponentState
