/*
 * Builds a VMAP ad request URL on one fixed HTTPS host by adding each keyword pair from the
 * keywords provider as a query parameter. The base URL is parsed once, when the companion object
 * loads. Each getVastUrl call copies it into a new builder, so calls never share query parameters.
 * If the keywords cannot be produced, the caller gets an empty string instead of a URL.
 */
package com.oblera.publishing.article.component.video

import com.oblera.publishing.article.component.video.keywords.VideoKeywordsProvider
import com.oblera.publishing.hermes.core.ads.VastUrlProvider
import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata
import com.oblera.publishing.logger.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Vast URL provider specific for Adnxs.
 */

class AdnxsVastUrlProvider(
    private val videoKeywordsProvider: VideoKeywordsProvider
) : VastUrlProvider {

    companion object {
        private val TAG = AdnxsVastUrlProvider::class.java.simpleName
        private const val BASE_STRING_URL = "https://secure.adnxs.com/vmap"
        /**
         * A parse failure here throws when the class is first initialized, not on each request.
         */
        private val baseUrl = BASE_STRING_URL.toHttpUrlOrNull() ?: error("Parsing URL failed")

        /**
         * This appends rather than replaces, so a repeated key shows up twice in the URL. The
         * value's toString is treated as already encoded, so any percent escapes in it are kept as
         * they are.
         */
        private fun HttpUrl.Builder.set(key: String, value: Any): HttpUrl.Builder = addEncodedQueryParameter(
            key,
            value.toString()
        )
    }

    override fun getVastUrl(metadata: VastUrlMetadata): String {
        val keywords = try {
            videoKeywordsProvider.getKeywords(metadata)
        } catch (e: IllegalStateException) {
            Logger.w(TAG, "Could not create VAST URL for $metadata", e)
            return ""
        }

        val builder = baseUrl.newBuilder()

        keywords.forEach { (key, value) -> builder.set(key, value) }

        return builder.build().toString()
    }
}
