package com.oblera.publishing.hermes.feature.article.follow.topic

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * A follow-topic switch of the article [containerId]: on ([enabled]) while the reader follows [uiFollowItem].
 * Logged out, the switch asks the reader to log in.
 */
data class FollowTopicComponentState(
    override val id: Any?,
    val uiFollowItem: UiFollowItem,
    val enabled: Boolean,
    val isLoggedIn: Boolean,
    val containerId: String,
    val enabledMetadata: Metadata,
    val disabledMetadata: Metadata,
) : ComponentState {
    /** How the switch looks in its present state. */
    val metadata: Metadata get() = if (enabled) enabledMetadata else disabledMetadata

    data class Metadata(
        val text: CharSequence,
        val imageUrl: String,
    )
}
