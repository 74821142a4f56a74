// Stand-in (ads are not rebuilt): the sponsor stripe's view keeps the native ad it is given and
// shows its title; without an ad it stays empty.
package com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.appnexus.opensdk.NativeAdResponse

class SponsorstripeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    val isAdLoaded: Boolean
        get() = adResponse != null

    private var adResponse: NativeAdResponse? = null

    fun setAdResponse(response: NativeAdResponse) {
        adResponse = response
        text = response.title
    }
}
