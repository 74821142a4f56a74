package com.oblera.publishing.hermes.mini_player

import android.net.Uri

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.playback.route.OpenMediaAction
import com.oblera.publishing.hermes.playback.route.OpenPlaylistAction
import com.oblera.publishing.hermes.routing.RouteAction
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class MiniPlayerRoute(
    private val schema: String,
    additionalSchemas: List<String>,
    private val streamConfig: StreamConfig,

) : RouteResolver {

    /**
     * "hermes" is always stripped along with the configured extra schemas, so links in all of them
     * are rewritten to the main schema.
     */
    private val additionalSchemasWithHermes = additionalSchemas.plus("hermes")

    override fun getRouteAction(navigation: NavigationData): RouteAction? {
        val deepLink = Uri.parse(prepareDeepLinkUrl(navigation.url))

        val scheme = deepLink.scheme
        val host = deepLink.host
        // A missing or non-numeric "t" gives a null start position. The two-segment curated
        // playlist case ignores it.
        val startFrom = deepLink
            .getQueryParameter("t")
            ?.toLongOrNull()

        if (scheme == schema) {
            return when (host) {
                "miniPlayer" -> {
                    // A missing or non-numeric first segment yields no action.
                    val programId = deepLink.pathSegments.getOrNull(0)?.toLongOrNull() ?: return null
                    val providerId =
                        deepLink.pathSegments.getOrNull(1) ?: streamConfig.provider

                    MiniPlayerRouteAction(
                        urn = programId,
                        provider = providerId,
                        startFrom = startFrom,
                    )
                }

                "audio" -> {
                    val segmentsSize = deepLink.pathSegments.size
                    val playlistId = deepLink.getQueryParameter(QUERY_PARAMETER_NAME_PLAYLIST)

                    // Only the blend and id query parameters are forwarded, and only playlist
                    // actions receive them.
                    val queryParams: MutableMap<String, String> = mutableMapOf()
                    val blendUrl =
                        deepLink.getQueryParameter(QUERY_PARAMETER_NAME_BLEND)
                    if (blendUrl != null) {
                        queryParams[QUERY_PARAMETER_NAME_BLEND] = blendUrl
                    }
                    val blendId = deepLink.getQueryParameter(QUERY_PARAMETER_NAME_ID)
                    if (blendId != null) {
                        queryParams[QUERY_PARAMETER_NAME_ID] = blendId
                    }
                    return when {
                        playlistId == QUERY_PARAMETER_CURATED_PLAYLIST -> {
                            if (segmentsSize == 2) {
                                OpenPlaylistAction(
                                    playlist = QUERY_PARAMETER_CURATED_PLAYLIST,
                                    params = queryParams,
                                    startFrom = deepLink.pathSegments.getOrNull(1)?.toLongOrNull(),
                                    provider = deepLink.pathSegments.getOrNull(0)
                                )
                            } else {
                                OpenPlaylistAction(
                                    playlist = QUERY_PARAMETER_CURATED_PLAYLIST,
                                    params = queryParams
                                )
                            }
                        }

                        // Any other named playlist ignores the path segments.
                        playlistId != null -> {
                            OpenPlaylistAction(
                                playlist = playlistId,
                                params = queryParams
                            )
                        }

                        segmentsSize == 0 -> {
                            null
                        }

                        // A single segment is the media id with the configured provider. A
                        // non-numeric id returns null from the whole function.
                        segmentsSize == 1 -> {
                            OpenMediaAction(
                                urn = deepLink.pathSegments[0].toLongOrNull() ?: return null,
                                provider = streamConfig.provider,
                                startFrom = startFrom
                            )
                        }

                        else -> {
                            OpenMediaAction(
                                urn = deepLink.pathSegments[1].toLongOrNull() ?: return null,
                                provider = deepLink.pathSegments[0],
                                startFrom = startFrom
                            )
                        }
                    }
                }

                else -> {
                    return null
                }
            }
        }

        return null
    }

    private fun prepareDeepLinkUrl(url: String): String {
        return url.removePrefix("$schema://")
            .removePrefix("$schema:")
            .let { newUrl ->
                additionalSchemasWithHermes.fold(newUrl) { currentUrl, additionalSchema ->
                    currentUrl.removePrefix("$additionalSchema://")
                        .removePrefix("$additionalSchema:")
                }.prependIndent("$schema:")
                    .replace(":", "/")
                    .replaceFirst("$schema/", "$schema://")
            }
    }

    companion object {
        private const val QUERY_PARAMETER_NAME_ID = "id"
        private const val QUERY_PARAMETER_NAME_PLAYLIST = "playlist"
        private const val QUERY_PARAMETER_NAME_BLEND = "blend"
        private const val QUERY_PARAMETER_CURATED_PLAYLIST = "recommended"
    }
}
