package com.oblera.publishing.stream.client.secure

/**
 * Turns a stream URL into one that the CDN accepts.
 */
interface Tokenizer {
    suspend fun tokenizeSecuredPremiumVideo(
        assetId: Long,
        assetProvider: String,
        hlsUrl: String,
        expires: Long,
        token: String
    ): String

    suspend fun tokenizeSecuredVideo(assetProvider: String, hlsUrl: String): String
}
