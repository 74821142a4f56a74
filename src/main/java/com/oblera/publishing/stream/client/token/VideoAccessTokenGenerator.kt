/*
 * Gets a GenerateTokenResult for one provider's video at the given access level.
 */
package com.oblera.publishing.stream.client.token

interface VideoAccessTokenGenerator {
    suspend fun generate(provider: String, videoId: Long, access: String): GenerateTokenResult
}
