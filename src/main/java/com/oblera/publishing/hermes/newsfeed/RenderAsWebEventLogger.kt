/*
 * Logs each render-as-web event at debug level under the fragment's tag, using the event's
 * toString text.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.RenderAsWebEvent
import com.oblera.publishing.logger.Logger

internal class RenderAsWebEventLogger {

    suspend operator fun invoke(event: RenderAsWebEvent) {
        Logger.d(NewsfeedFragment.TAG, "Render as web event: $event")
    }
}
