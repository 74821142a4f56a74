/*
 * Opens a section's news feed when it is tapped, after tracking the click. The section state is
 * converted into a parcelable collection key. The direct action handler receives that key along
 * with the referrer that is current at tap time.
 */
package com.oblera.publishing.hermes.feature.article.listener

import com.oblera.publishing.article.component.runninghead.SectionComponentState
import com.oblera.publishing.article.listener.SectionClickListener
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.core.events.SectionClickEvent
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.Tracker

class HermesSectionClickListener(
    private val referrerProvider: ReferrerProvider,
    private val directActionHandler: DirectActionHandler
) : SectionClickListener {

    override fun onClick(section: SectionComponentState) {
        Tracker.track(SectionClickEvent(section.source, section.id))

        // The referrer is read at each click, not at construction, so it reflects whatever the
        // provider reports when the user taps.
        val currentReferrer = referrerProvider.provideCurrentReferrer()
        directActionHandler.openNewsFeed(
            ParcelableCollectionKey.from(section),
            currentReferrer,
            null
        )
    }
}
