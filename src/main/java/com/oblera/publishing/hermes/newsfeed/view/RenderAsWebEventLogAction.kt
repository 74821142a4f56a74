package com.oblera.publishing.hermes.newsfeed.view

import com.oblera.publishing.hermes.newsfeed.viewmodel.RenderAsWebEvent
import com.oblera.publishing.logger.Logger

/**
 * Action to log a render as web event.
 */
internal class RenderAsWebEventLogAction {


    /**
     * Logs the specified [RenderAsWebEvent].
     *
     * @param event The render as web event to log.
     */
    suspend operator fun invoke(event: RenderAsWebEvent) {
        // Tagged with the fragment's TAG so these entries sit with the newsfeed's own logs.
        Logger.d(NewsfeedFragment.TAG) { "Render as web event: $event" }
    }

}
