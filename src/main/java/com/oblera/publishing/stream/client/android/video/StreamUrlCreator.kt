/*
 * Turns a VideoData into the URL to play. Videos that are not token-secured return streamUrl
 * unchanged, and secured ones with no access level go through tokenizeSecuredVideo. With an access
 * level, a token is requested from VideoAccessTokenGenerator. When one comes back, its expiry and
 * value go to tokenizeSecuredPremiumVideo; otherwise the plain secured path is used. Both
 * tokenizer paths log any Throwable and fall back to the unsecured URL.
 */
package com.oblera.publishing.stream.client.android.video

import com.oblera.publishing.logger.Logger
import com.oblera.publishing.stream.client.VideoData
import com.oblera.publishing.stream.client.model.SvpToken
import com.oblera.publishing.stream.client.secure.Tokenizer
import com.oblera.publishing.stream.client.token.VideoAccessTokenGenerator

abstract class StreamUrlCreator(
    private val tokenizer: Tokenizer,
    private val videoAccessTokenGenerator: VideoAccessTokenGenerator
) {

    private companion object {
        private const val TAG = "StreamUrlCreator"
    }

    suspend fun create(videoData: VideoData): String {
        val useToken = videoData.isTokenSecured
        val unsecuredUrl = videoData.streamUrl
        val assetId = videoData.id
        val access = videoData.accessLevel
        val provider = videoData.provider

        if (useToken.not()) {
            return unsecuredUrl
        }

        if (access == null) {
            // we don't know AccessLevel, assume free

            return getSecuredUrl(provider, unsecuredUrl, assetId)
        }

        // premium content
        val token = getToken(provider, assetId, access)
        // A missing premium token falls back to the non-premium secured URL rather than failing.
        return if (token != null) {
            getSecuredPremiumUrl(assetId, provider, unsecuredUrl, token)
        } else {
            getSecuredUrl(provider, unsecuredUrl, assetId)
        }
    }

    private suspend fun getToken(
        provider: String,
        assetId: Long,
        access: String
    ): SvpToken? {
        // The generator's result is reduced to a token or null, and null sends create to the
        // fallback.
        val result = videoAccessTokenGenerator.generate(provider, assetId, access)
        return result.getTokenOrNull()
    }

    private suspend fun getSecuredUrl(provider: String, unsecuredUrl: String, assetId: Long): String {
        return try {
            tokenizer.tokenizeSecuredVideo(
                provider,
                unsecuredUrl
            )
        } catch (exception: Throwable) {
            Logger.e(TAG, exception) { "Unable to create secured URL for asset: $provider:$assetId" }
            unsecuredUrl
        }
    }

    private suspend fun getSecuredPremiumUrl(
        assetId: Long,
        assetProvider: String,
        unsecuredUrl: String,
        token: SvpToken
    ): String {
        return try {
            tokenizer.tokenizeSecuredPremiumVideo(
                assetId,
                assetProvider,
                unsecuredUrl,
                token.expiry,
                token.value
            )
        } catch (exception: Throwable) {
            Logger.e(TAG, exception) { "Unable to create secured premium URL for asset: $assetProvider:$assetId" }
            unsecuredUrl
        }
    }
}
