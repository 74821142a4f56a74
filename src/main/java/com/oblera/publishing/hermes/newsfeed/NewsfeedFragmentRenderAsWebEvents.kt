package com.oblera.publishing.hermes.newsfeed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observe the view model's render-as-web events and open each one as a website
 */
internal fun NewsfeedFragment.renderAsWebEvents(scope: CoroutineScope) {
    // Runs for as long as the scope lives, opening every event's URL with its referrer and theme.
    viewModel.renderAsWebEvents
        .onEach { RenderAsWebEventLogger()(it) }
        .onEach { event ->
            switchToWeb.website(event.url, event.referrer, event.theme)
        }
        .launchIn(scope)
}
