package com.oblera.publishing.hermes.newsfeed.view

import com.oblera.publishing.hermes.newsfeed.viewmodel.RenderAsWebEvent
import kotlin.jvm.optionals.getOrNull

/**
 * Action to invoke the render as web listener.
 *
 * @param fragment The NewsfeedFragment instance associated with this RenderAsWebAction.
 */
internal class RenderAsWebListenerAction(private val fragment: NewsfeedFragment) {

    /**
     * Executes the specified [RenderAsWebEvent] by invoking the onRenderAsWeb method of the associated RenderAsWebListener.
     *
     * @param event The render as web event to execute.
     */
    suspend operator fun invoke(event: RenderAsWebEvent) {
        // Does nothing when no listener is present. Missing requires become an empty list, so the
        // listener never gets a null list.
        fragment.renderAsWebListener.getOrNull()?.onRenderAsWeb(
            event.renderAsWeb.requires?.failedRequires ?: listOf(),
            fragment.activity
        )
    }
}
