/*
 * Returns a copy of an article's details whose components reflect the given followed items. Each
 * component is mapped by its type: podcasts get their category follow item, box items go through
 * the follow button updater, and followed-items components swap in matching items. All other
 * components pass through unchanged. The mapped list then replaces the items of the standard page
 * details.
 */
package com.oblera.publishing.hermes.feature.article.follow

import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.followbutton.FollowButtonUpdater
import com.oblera.publishing.article.component.podcast.ArticlePodcastComponentState
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.flexbox.BoxItem
import com.oblera.publishing.hermes.page.PageDetails

// Refreshes the follow state of the article's components from the followed items.
suspend fun FollowFlowConverter.convertDetails(
    details: ArticleDetails,
    followedItems: List<FollowedItem>,
    authenticator: Authenticator,
    followButtonUpdater: FollowButtonUpdater,
    timeProvider: DateTimeProvider,
): ArticleDetails {
    val hasUpdatedComponentState = details.items.map { componentState ->
        val isLoggedIn = authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn

        when (componentState) {
            is ArticlePodcastComponentState -> componentState.copy(
                categoryFollowItem = followedItems.find { it.isIdentityEqual(componentState.categoryId) }
                    ?.toUiFollowItem(true),
            )

            is BoxItem -> {
                val newBoxLayout = followButtonUpdater.updateFollowButton(componentState.box, followedItems, isLoggedIn)

                // The updater reports whether it changed the follow button. Only then is a copy
                // with a fresh timestamp made, so the new state no longer equals the old one.
                if (newBoxLayout) {
                    componentState.copy(updatedAt = timeProvider.currentTimeMillis())
                } else {
                    componentState
                }
            }

            is FollowedItemsComponentState -> {
                when {
                    // Each story or tag is replaced by the matching followed item, converted with
                    // toUiFollowItem(true). Entries with no match are kept as they are.
                    shouldUpdateFollowItemsComponentState(componentState, followedItems) ->
                        componentState.copy(
                            storyOrTags = componentState.storyOrTags.map { storyOrTag ->
                                followedItems.find { it.isIdentityEqual(storyOrTag) }
                                    ?.toUiFollowItem(true) ?: storyOrTag

                            }
                        )

                    else -> componentState
                }
            }

            else -> componentState
        }
    }

    // pageDetails must be PageDetails.Standard, because any other subtype makes this cast throw
    // ClassCastException.
    return details.copy(
        pageDetails = (details.pageDetails as PageDetails.Standard).copy(
            items = hasUpdatedComponentState
        )
    )
}
