package com.oblera.publishing.hermes.newsfeed.view

import com.oblera.publishing.hermes.newsfeed.viewmodel.RenderAsWebEvent
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ReportEvent

/**
 * Action to track a render as web event and report related information to the Tracker.
 *
 * @param fragment The NewsfeedFragment instance associated with this RenderAsWebReportAction.
 */
internal class RenderAsWebReportAction(private val fragment: NewsfeedFragment) {
    /**
     * Reports the specified [RenderAsWebEvent] to analytics
     *
     * @param event The render as web event to report.
     */
    suspend operator fun invoke(event: RenderAsWebEvent) {
        // Without requires, both lists are reported as null rather than empty. Page type and title
        // come from the fragment's selected resource at report time, not from the event.
        Tracker.track(
            ReportEvent.RenderAsWebEvent(
                event.renderAsWeb.requires?.allRequires,
                event.renderAsWeb.requires?.failedRequires,
                fragment.collectionId,
                fragment.getPageType(fragment.selectedResource),
                fragment.selectedResource.collectionTitle,
            )
        )
    }
}
