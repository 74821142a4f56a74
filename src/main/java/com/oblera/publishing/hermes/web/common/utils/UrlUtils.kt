/*
 * Helpers that check whether a string parses as a URL and that build a Referer header map.
 */
package com.oblera.publishing.hermes.web.common.utils

import com.oblera.publishing.logger.Logger
import java.net.MalformedURLException
import java.net.URL

object UrlUtils {

    private const val TAG = "UrlUtils"

    fun isValidUrl(url: String): Boolean {
        try {
            // Only the syntax and a protocol known to java.net.URL are checked here; nothing is
            // fetched.
            URL(url)
        } catch (exception: MalformedURLException) {
            Logger.e(TAG) { "Url is not valid ${exception.message}" }
            return false
        }
        return true
    }

    /**
     * A null referer yields an empty mutable map.
     */
    fun createRefererHeader(refererUrl: String?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (refererUrl != null) {
            map.put("Referer", refererUrl)
        }
        return map
    }

}
