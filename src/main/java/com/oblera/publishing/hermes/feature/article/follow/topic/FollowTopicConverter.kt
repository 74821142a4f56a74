/*
 * Builds the render state for a follow-topic article component. Both the enabled and disabled
 * metadata become processed text plus a theme-picked image URL. The follow repository and auth
 * status then decide whether the topic counts as followed and whether the reader is logged in.
 * apply suspends because it awaits the first emission of the repository's item flow and the auth
 * status.
 */
package com.oblera.publishing.hermes.feature.article.follow.topic

import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.isIdentityEqual
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.markup.MarkupProcessor
import kotlinx.coroutines.flow.firstOrNull

class FollowTopicConverter(
    private val markupProcessor: MarkupProcessor,
    private val followRepository: FollowRepository,
    private val authenticator: Authenticator,
    private val isNightMode: Boolean,
) : ComponentConverter<FollowTopicComponent, FollowTopicComponentState> {
    override suspend fun apply(
        article: HermesArticle,
        component: FollowTopicComponent,
        id: Any?,
    ): FollowTopicComponentState {
        val enabledText = markupProcessor.process(
            text = component.enabledMetadata.text.value,
            markups = component.enabledMetadata.text.markup
        )
        // Only the first image asset is used. An empty URL list gives null here, which becomes an
        // empty string in the returned metadata.
        val enabledImageUrl = component.enabledMetadata.imageAsset.urls.firstOrNull()?.getUrlBasedOnTheme(isNightMode)

        val disabledText = markupProcessor.process(
            text = component.disabledMetadata.text.value,
            markups = component.disabledMetadata.text.markup
        )
        val disabledImageUrl=  component.disabledMetadata.imageAsset.urls.firstOrNull()?.getUrlBasedOnTheme(isNightMode)

        // firstOrNull takes just the first emitted list, or null if the flow ends empty, so the
        // state is a one-time snapshot that does not track later follow changes.
        val followItems = followRepository.getItems(component.id.identity.context).firstOrNull()
        // The topic counts as followed when any stored item matches the component id by identity.
        // A null list or no match leaves it unfollowed.
        val followedItem = followItems?.find { it.isIdentityEqual(component.id) }
        // The item handed to the UI always carries ALL notifications, whatever the component id
        // held.
        val followable = component.id.copy(notifications = FollowNotifications.ALL)
        val isLoggedIn = authenticator.getDeterminedAuthStatus().isLoggedIn
        // enabled and isFollowed share one test, so the switch starts on exactly when a matching
        // item was found.
        return FollowTopicComponentState(
            id = id,
            uiFollowItem = followable.toUiFollowItem(isFollowed = followedItem != null),
            enabled = followedItem != null,
            isLoggedIn = isLoggedIn,
            containerId = article.id,
            enabledMetadata = FollowTopicComponentState.Metadata(
                text = enabledText,
                imageUrl = enabledImageUrl.orEmpty()
            ),
            disabledMetadata = FollowTopicComponentState.Metadata(
                text = disabledText,
                imageUrl = disabledImageUrl.orEmpty()
            ),
        )
    }
}
