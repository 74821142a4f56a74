package com.oblera.publishing.hermes.library.privacyconsent.utis

import android.net.Uri
import android.webkit.WebView

/**
 * Helpers for web pages that read the user's consents from the app.
 */
object PrivacyConsentsUtils {
    /** Tells a page to take its consents from the app rather than asking the user again. */
    const val SP_PASS_CONSENT = "_sp_pass_consent"

    /**
     * Loads [url] through [load] with [SP_PASS_CONSENT] added to its query, unless it already
     * has it; URLs without a hierarchical form (data:, javascript:) are loaded unchanged.
     */
    fun addSpQueryParam(
        webView: WebView,
        url: String,
        additionalHttpHeaders: Map<String, String>,
        load: (String, MutableMap<String, String>) -> Unit,
    ) {
        val uri = Uri.parse(url)
        val updatedUrl = if (uri.isHierarchical && uri.getQueryParameter(SP_PASS_CONSENT) == null) {
            uri.buildUpon().appendQueryParameter(SP_PASS_CONSENT, "true").build().toString()
        } else {
            url
        }
        load(updatedUrl, additionalHttpHeaders.toMutableMap())
    }
}
