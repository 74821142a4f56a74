/*
 * A pause-screen ad view that shows a banner inside a container, either reusing an already loaded
 * banner or creating and loading a new one. Its bound layout exposes resume and close buttons to
 * callers. A single optional listener is told when a newly created banner finishes loading.
 * cancelAdLoading tears down any banners currently in the container.
 */
package com.oblera.publishing.hermes.advertising.video.pause_ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isGone
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.oblera.publishing.hermes.advertising.configuration.banner.AdConfiguration
import com.oblera.publishing.hermes.advertising.databinding.ViewPauseAdBinding
import com.oblera.publishing.hermes.ui.common.extensions.findHostActivity
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater
import com.oblera.publishing.hermes.ui.common.utils.removeFromParent

class VideoPauseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: AdLoadedListener? = null

    init {
        // Inflates the layout into this view, and the binding getter relies on this having
        // happened.
        ViewPauseAdBinding.inflate(layoutInflater(), this)
    }

    /**
     * Re-binds on every access instead of caching, finding the views already inflated under this
     * layout.
     */
    val binding: ViewPauseAdBinding
        get() = ViewPauseAdBinding.bind(this)

    val continueButton: View
        get() = binding.resumePlayingButton

    val closeButton: View
        get() = binding.closeButton

    fun setAdLoadedListener(listener: AdLoadedListener?) {
        this.listener = listener
    }

    fun loadAd(adConfiguration: AdConfiguration, cachedAdView: BannerAdView? = null) {
        // Clearing first leaves the container with one banner per call.
        binding.adViewContainer.removeAllViews()
        // A cached banner is moved from its old parent and shown immediately, and the listener is
        // not called for it.
        if (cachedAdView != null) {
            cachedAdView.removeFromParent()
            binding.adViewContainer.addView(cachedAdView)
            cachedAdView.isGone = false
            binding.adViewContainer.isGone = false
        } else {
            // The banner is built with the host activity rather than this view's own context.
            val adView = BannerAdView(context.findHostActivity()).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                adConfiguration.configureAd(this)
                setAdListener(object : AdListener {
                    override fun onAdLoaded(adView: AdView) {
                        binding.adViewContainer.isGone = false
                        // Passes the banner built here, typed as BannerAdView, rather than the
                        // SDK's AdView argument.
                        listener?.onAdLoaded(this@apply)
                    }

                    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) = Unit

                    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
                        // On failure the container is hidden, so no empty ad slot is shown.
                        binding.adViewContainer.isGone = true
                    }

                    override fun onAdExpanded(adView: AdView) = Unit

                    override fun onAdCollapsed(adView: AdView) = Unit

                    override fun onAdClicked(adView: AdView) = Unit

                    override fun onAdClicked(adView: AdView, clickUrl: String) = Unit

                    override fun onLazyAdLoaded(adView: AdView) = Unit

                    override fun onAdImpression(adView: AdView) = Unit
                })
                loadAd()
            }
            binding.adViewContainer.addView(adView)
        }
    }

    fun cancelAdLoading() {
        // Only banner children are destroyed, and they stay in the container afterwards.
        binding.adViewContainer.children.mapNotNull { it as? BannerAdView }.forEach {
            it.activityOnDestroy()
        }
    }

    fun interface AdLoadedListener {
        fun onAdLoaded(adView: BannerAdView)
    }

    companion object {
        internal const val TAG = "VideoPauseAdView"
    }
}
