// Stand-in for the Xandr (AppNexus) SDK's banner listener, which no registry serves.
package com.appnexus.opensdk

interface AdListener {
    fun onAdLoaded(adView: AdView)

    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)
}

enum class ResultCode { UNABLE_TO_FILL }
