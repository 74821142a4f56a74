// Stand-in for the Xandr (AppNexus) SDK's native ad request, which no registry serves: it keeps the
// inventory code, member and keywords of each request it sends (in [NativeAdRequest.sent]); the ad
// service is not rebuilt, so every request reports that no ad filled it.
package com.appnexus.opensdk

import android.content.Context
import java.util.Collections

class NativeAdRequest(context: Context, val inventoryCode: String, val memberId: Int) {
    var listener: NativeAdRequestListener? = null
    val customKeywords: ArrayList<Pair<String, String>> = ArrayList()

    fun addCustomKeywords(key: String, value: String) {
        customKeywords.add(key to value)
    }

    fun loadAd(): Boolean {
        sent.add(this)
        listener?.onAdFailed(ResultCode.UNABLE_TO_FILL)
        return true
    }

    companion object {
        /** The requests sent so far, oldest first. */
        val sent: MutableList<NativeAdRequest> = Collections.synchronizedList(ArrayList())
    }
}

interface NativeAdRequestListener {
    fun onAdLoaded(response: NativeAdResponse)

    fun onAdFailed(errorcode: ResultCode)
}
