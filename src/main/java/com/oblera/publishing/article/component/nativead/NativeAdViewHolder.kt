/*
 * Shows a native ad component and lets it be hidden later. bind passes the native state to the
 * subclass through setNativeAd, wires the cogwheel, listens for hide requests that match this
 * item's id, and registers ad tracking on the item view. A matching request sets the state to
 * hidden and asks the adapter, through itemChangedCallback, to refresh this position.
 */
package com.oblera.publishing.article.component.nativead

import android.view.View
import android.widget.ImageView

import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdSDK
import com.oblera.publishing.adapter.ChangeableViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.CogwheelClickListener

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Base class for all native ad view holders.
 */
abstract class NativeAdViewHolder(
    itemView: View,
    private val cogwheelClickListener: CogwheelClickListener,
    private val adHidingRequests: AdHidingRequests
) : ComponentViewHolder<AdComponentState>(itemView),
    ChangeableViewHolder {

    override var itemChangedCallback: NotifyItemChangedListener? = null

    private val nativeAdEventListener = EmptyAdEventListener()

    abstract fun setNativeAd(nativeAd: AdComponentState.AdState.Native)

    override fun bind(item: AdComponentState) {
        // Precondition: the current state must be Native, otherwise this cast throws
        // ClassCastException.
        val nativeAd = item.currentState as AdComponentState.AdState.Native
        val nativeAdResponse = nativeAd.nativeResponse
        setNativeAd(nativeAd)

        containerView.findViewById<ImageView>(R.id.cogwheel).setOnClickListener {
            cogwheelClickListener.onCogwheelClick(nativeAdResponse.creativeId, item.id)
        }

        // Only requests equal to this item's id pass. The update runs on the main thread because
        // it changes the item and notifies the adapter.
        addDisposable(
            adHidingRequests.hidingRequests
                .filter { it == item.id }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    item.currentState = AdComponentState.AdState.Hidden
                    // If no callback is set, the state still changes but nothing is redrawn.
                    itemChangedCallback?.notifyViewHolderChanged(adapterPosition)
                }
        )

        // Clearing first drops any tracking left on this recycled view from an earlier bind.
        NativeAdSDK.unRegisterTracking(itemView)
        NativeAdSDK.registerTracking(nativeAdResponse, itemView, nativeAdEventListener)
    }

    protected var View.isVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            // GONE is used rather than INVISIBLE, so a hidden view takes no layout space.
            visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Tracking needs a listener, and every callback here is ignored.
     */
    private class EmptyAdEventListener : NativeAdEventListener {
        override fun onAdWillLeaveApplication() {
            // Do nothing
        }

        override fun onAdExpired() {
            // Do nothing
        }

        override fun onAdAboutToExpire() {
            // Do nothing
        }

        override fun onAdWasClicked() {
            // Do nothing
        }

        override fun onAdWasClicked(clickUrl: String, clickFallbackUrl: String) {
            // Do nothing
        }

        override fun onAdImpression() {
            // Do nothing
        }
    }
}
