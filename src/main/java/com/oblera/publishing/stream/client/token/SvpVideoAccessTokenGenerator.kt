/*
 * Requests an SVP token and maps every outcome to GenerateTokenResult. Thrown errors become
 * GenerationError, and successful responses become Generated or NoAccess depending on hasAccess.
 * Error responses become NoAccess when the parser recognises the body, else GenerationError.
 */
package com.oblera.publishing.stream.client.token

import kotlin.coroutines.cancellation.CancellationException

internal class SvpVideoAccessTokenGenerator(
    private val svpTokenApiClient: SvpTokenApiClient,
    private val svpErrorBodyParser: SvpErrorBodyParser
) : VideoAccessTokenGenerator {

    override suspend fun generate(
        provider: String,
        videoId: Long,
        access: String
    ): GenerateTokenResult {
        // Any exception from the call except cancellation becomes GenerationError instead of propagating.
        val response = try {
            svpTokenApiClient.token(
                provider,
                videoId,
                access,
                provider
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; the broad Exception catch below
            // would otherwise turn it into a GenerationError.
            throw e
        } catch (e: Exception) {
            return GenerateTokenResult.GenerationError(e.message)
        }

        if (response.isSuccessful) {
            val svpToken = response.body()!!
            // A successful HTTP response can still deny access, which is reported as NoAccess
            // rather than as an error.
            return if (svpToken.hasAccess) {
                GenerateTokenResult.Generated(svpToken)
            } else {
                GenerateTokenResult.NoAccess(
                    access,
                    "No access for resource (videoId=$videoId, provider=$provider)"
                )
            }
        } else {
            // A non-null parse result means the server explained the refusal; null falls through
            // to GenerationError.
            svpErrorBodyParser.parse(response.errorBody())?.let {
                return GenerateTokenResult.NoAccess(
                    access,
                    "No access for resource (videoId=$videoId, provider=$provider), response: $it"
                )
            }

            return GenerateTokenResult.GenerationError(
                "Unable to fetch token for (provider=$provider, videoId=$videoId, access=$access). The client responded with: ${response.errorBody()}}"
            )
        }
    }
}
