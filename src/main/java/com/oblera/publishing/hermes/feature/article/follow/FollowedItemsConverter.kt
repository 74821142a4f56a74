/*
 * Builds the followed-items state by listing the article's story, if any, and its tags as follow
 * rows in the article context. apply reads the reader's follows once, builds every row as not
 * followed, then lets FollowedItemsComponentState.following mark the matches. The nested
 * IrisConverter is the separate step that makes the component from the page's Iris object.
 */
package com.oblera.publishing.hermes.feature.article.follow

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.iris.model.article.components.FollowedItemsObject
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.coroutines.flow.first

/**
 * Lists the article's story and tags as items of the article context under the follow [owner], each in the state
 * the reader follows it, if at all.
 */
class FollowedItemsConverter(
    private val followRepository: FollowRepository,
    private val owner: String,
) : ComponentConverter<FollowedItemsComponent, FollowedItemsComponentState> {
    override suspend fun apply(article: HermesArticle, component: FollowedItemsComponent, id: Any?): FollowedItemsComponentState {
        // first() suspends for the flow's current value only, so the state is a snapshot and does
        // not change when follows change later.
        val followedItems = followRepository.getItems(FollowContext.Article).first()
        // The story becomes the first row. A missing title falls back to the id: a story with id
        // s1 and no title is shown as s1.
        val story = article.story?.let { FollowedItem.Identity(it.id, STORY_TYPE, owner, FollowContext.Article) to (it.title ?: it.id) }
        // A tag without its own type is identified with the plain tag type.
        val tags = article.tags.map { FollowedItem.Identity(it.id, it.type ?: TAG_TYPE, owner, FollowContext.Article) to (it.title ?: it.id) }
        val storyOrTags = (listOfNotNull(story) + tags).map { (identity, title) ->
            FollowedItem(identity, title, FollowNotifications.ALL).toUiFollowItem(isFollowed = false)
        }
        // Rows start with all notifications and not followed; following swaps in the stored item
        // for each one the reader already follows.
        return FollowedItemsComponentState(id, storyOrTags).following(followedItems)
    }

    /** The Iris object that places the followed items in an article. */
    class IrisConverter : IrisObjectToComponentConverter {
        override suspend fun convert(irisObject: IrisObject?, irisAdKeywords: Map<String, List<String>>?): Component? =
            (irisObject as? FollowedItemsObject)?.let { FollowedItemsComponent(it.requires, it.fallbackFor) }
    }

    private companion object {
        const val STORY_TYPE = "story"
        const val TAG_TYPE = "tag"
    }
}
