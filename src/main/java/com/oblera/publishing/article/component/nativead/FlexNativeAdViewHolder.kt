/*
 * Shows or hides an already built native ad from its state and, while bound, listens for hiding
 * requests that carry its id.
 */
package com.oblera.publishing.article.component.nativead

import android.view.View
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Shows a native ad that the flex factory has already built; it collapses when the ad is hidden.
 */
class FlexNativeAdViewHolder(
    view: View,
    private val adHidingRequests: AdHidingRequests,
) : ComponentViewHolder<AdComponentState>(view) {
    private var hidings: Disposable? = null

    override fun bind(item: AdComponentState) {
        itemView.visibility =
            if (item.currentState == AdComponentState.AdState.Hidden) View.GONE else View.VISIBLE
        // A recycled holder drops the previous item's subscription first, so only the current
        // item's id can hide this view.
        hidings?.dispose()
        hidings = adHidingRequests.hidingRequests
            .filter { it == item.id }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The state is marked hidden too, so a later bind of the same item keeps the view
                // collapsed.
                item.currentState = AdComponentState.AdState.Hidden
                itemView.visibility = View.GONE
            }
    }

    override fun onViewRecycled() {
        hidings?.dispose()
    }
}
