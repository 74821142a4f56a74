package com.oblera.publishing.hermes.advertising.nativeads

import android.net.Uri

/**
 * Gives a web page the inventory code that its ads are to use instead of the page's own, as the
 * query parameter [QUERY_PARAMETER], when one is set for the page's ad mode; otherwise the address
 * stays as it is.
 */
class InventoryCodeQueryParameterTransformer(private val overriddenInvCodes: Map<CreativeAdMode, String>) {
    fun addOverriddenInvCode(url: String, creativeAdMode: CreativeAdMode): String {
        val invCode = overriddenInvCodes[creativeAdMode] ?: return url
        return Uri.parse(url).buildUpon().appendQueryParameter(QUERY_PARAMETER, invCode).build().toString()
    }

    companion object {
        const val QUERY_PARAMETER = "invCode"
    }
}
