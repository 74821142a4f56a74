package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.newsfeed.sponsorstripe.SponsorStripeController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.fold

/**
 * fold is terminal, so this suspends until collapsedOffsetFlow completes.
 */
internal suspend fun NewsfeedFragment.observeCollapsedOffsets(scope: CoroutineScope) {
    sponsorStripeController = SponsorStripeController(binding.sponsorshipLayout)

    // Each new offset flow replaces the previous observer; fall back to recycler scrolling when none is returned
    collapsingTabBarEvents.collapsedOffsetFlow
        .fold<Flow<Int>, Job?>(null) { cancelled, flow ->
            cancelled?.cancel()
            // The returned job becomes the accumulator, so the next flow cancels it before its own
            // observer starts.
            scope.observeOffsetEvents(flow)
                ?: scope.observeRecyclerScrollEvents()
        }
}
