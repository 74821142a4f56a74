// Stand-in for the Xandr (AppNexus) SDK's banner view, which no registry serves: it keeps the
// inventory code, sizes and keywords of its request; the ad service is not rebuilt, so every
// request reports that no ad filled the slot.
package com.appnexus.opensdk

import android.content.Context
import android.util.AttributeSet

open class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AdView(context, attrs) {
    var inventoryCode: String? = null
    var adSizes: List<AdSize> = emptyList()
    val customKeywords: ArrayList<Pair<String, String>> = ArrayList()

    fun addCustomKeywords(key: String, value: String) {
        customKeywords.add(key to value)
    }

    fun loadAd(): Boolean {
        if (inventoryCode == null || !isReadyToStart()) return false
        adListener?.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL)
        return true
    }
}
