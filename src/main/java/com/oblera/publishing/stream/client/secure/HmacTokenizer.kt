/*
 * Builds tokenized HLS URLs. Both paths get a token from SecureTokenApi, and joinToken then writes
 * it into the URL's hdnea query parameter. The premium path passes the asset details straight to
 * the API, while the regular path first derives an access-control path from the URL.
 */
package com.oblera.publishing.stream.client.secure

import com.oblera.publishing.logger.Logger
import com.oblera.publishing.stream.client.endpoint.SecureTokenApi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class HmacTokenizer(private val tokenApi: SecureTokenApi) : Tokenizer {

    override suspend fun tokenizeSecuredPremiumVideo(
        assetId: Long,
        assetProvider: String,
        hlsUrl: String,
        expires: Long,
        token: String
    ): String {
        val tokenizedPremium = tokenApi.premiumToken(assetProvider, assetId, expires, token)
        Logger.d(tag = TAG) { "Event happened: $tokenizedPremium" }

        return joinToken(hlsUrl, tokenizedPremium)
    }

    override suspend fun tokenizeSecuredVideo(
        assetProvider: String,
        hlsUrl: String
    ): String {
        Logger.v(tag = TAG) { "Unsecured URL: $hlsUrl, provider: $assetProvider" }

        val acl = checkNotNull(hlsUrl.toHttpUrlOrNull()?.encodedPath) { "Unable to process $hlsUrl" }
            .replace("master.m3u8", "*")

        Logger.v(tag = TAG) { "Acl: $acl" }

        val regularToken = tokenApi.regularToken(assetProvider, acl)

        return joinToken(hlsUrl, regularToken)
    }

    /**
     * setQueryParameter replaces any existing hdnea values; an unparseable URL throws
     * IllegalArgumentException.
     */
    private fun joinToken(hlsUrl: String, token: String) =
        requireNotNull(hlsUrl.toHttpUrlOrNull()) { "Failed $hlsUrl" }
            .also { url -> Logger.v(tag = TAG) { "Parsed URL $url" } }
            .newBuilder()
            .setQueryParameter(name = "hdnea", value = token)
            .build()
            .toString()

    companion object {
        private const val TAG = "HmacTokenizer"
        const val template = "vendor=%s~assetId=%s~expirationTime=%d"
    }
}
