/*
 * Supplies the article list with holders for URL components. Every state maps to the single iframe
 * layout type, and each inflated view becomes a UrlIframeViewHolder built from the injected
 * dependencies. The recycled pool for that type is capped at 0, so these holders are never pooled,
 * while useCacheFor returns true for every view type.
 */
package com.oblera.publishing.article.component.url

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.url.map.MapGestureHandler
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.pulse.tracker.PulseTracker

internal class UrlRenderer(
    private val navigationClickListener: NavigationClickListener,
    private val userAgentProvider: UserAgentProvider,
    private val webAuthenticator: WebAuthenticator,
    private val embedBackgroundProvider: EmbedBackgroundProvider,
    private val mapGestureHandler: MapGestureHandler,
    private val webConsentsPreloader: WebConsentsPreloader,
    private val referrerStore: ReferrerStore,
    private val sdkPulseTracker: PulseTracker
) : BaseLayoutRenderer<UrlComponentState>() {

    companion object {
        /**
         * The layout resource id also serves as the view type.
         */
        private val ITEM_VIEW_TYPE = R.layout.component_url_iframe
    }

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return UrlIframeViewHolder(
            inflatedView,
            navigationClickListener,
            userAgentProvider,
            webAuthenticator,
            embedBackgroundProvider,
            mapGestureHandler,
            webConsentsPreloader,
            referrerStore,
            sdkPulseTracker
        )
    }

    /**
     * Returns the same type for every state and position.
     */
    override fun getItemViewType(componentState: UrlComponentState, position: Int) =
        ITEM_VIEW_TYPE

    override fun modifyRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        // Web views of this type are never kept in the recycled view pool.
        recycledViewPool.setMaxRecycledViews(ITEM_VIEW_TYPE, 0)
    }

    /**
     * Returns true for all view types, not only ITEM_VIEW_TYPE.
     */
    override fun useCacheFor(viewType: Int) = true
}
