package com.oblera.publishing.hermes.feature.article.follow

import com.oblera.publishing.hermes.core.article.component.Component

/** The place of the article's followable story and tags, which [FollowedItemsConverter] lists. */
data class FollowedItemsComponent(
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "hermes-followed-items"
    }
}
