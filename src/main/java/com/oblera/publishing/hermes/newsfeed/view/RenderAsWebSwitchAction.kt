package com.oblera.publishing.hermes.newsfeed.view

import com.oblera.publishing.hermes.newsfeed.viewmodel.RenderAsWebEvent
import com.oblera.publishing.hermes.tracking.model.EmptyCurrentData
import com.oblera.publishing.hermes.web.common.webswitch.SwitchToWebData

/**
 * Action to handle the switch to web view when a render as web event is triggered.
 *
 * @param fragment The NewsfeedFragment instance associated with this action.
 */
internal class RenderAsWebSwitchAction(private val fragment: NewsfeedFragment) {

    /**
     * Switches to web view using the provided [RenderAsWebEvent].
     *
     * @param event The render as web event to handle the switch action.
     */
    suspend operator fun invoke(event: RenderAsWebEvent) {
        // Opens the event's URL in the event's theme, with EmptyCurrentData as the current data;
        // the trailing true is passed on every call.
        fragment.switchToWeb.website(
            SwitchToWebData(
                event.renderAsWeb.url,
                EmptyCurrentData,
                event.theme
            ), true
        )
    }

}
