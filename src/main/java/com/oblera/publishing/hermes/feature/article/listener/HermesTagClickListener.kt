/*
 * Navigates to a tag's URI, carrying the tag's title, when the tag is tapped. The current referrer
 * is fetched before the click is tracked. Routing uses the context supplied at construction, which
 * the listener keeps for as long as it lives.
 */
package com.oblera.publishing.hermes.feature.article.listener

import android.content.Context
import com.oblera.publishing.article.component.tags.TagComponentState
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.hermes.core.events.TagClickEvent
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.Tracker

class HermesTagClickListener(
    private val activity: Context,
    private val refererProvider: ReferrerProvider,
    private val router: Router,
) : TagClickListener {

    override fun onClick(tag: TagComponentState) {
        val referrer = refererProvider.provideCurrentReferrer()
        Tracker.track(TagClickEvent(tag.source, tag.id))
        // The current referrer is forwarded by name, and the tag title fills NavigationData's
        // second argument.
        val navigationData = NavigationData(tag.uri, tag.title, referrer = referrer)
        router.navigateTo(
            activity,
            navigationData
        )
    }
}
