package com.oblera.publishing.hermes.video

import android.net.Uri
import android.text.TextUtils
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class VideoRoute(
    private val routerConfiguration: RouterConfiguration,
    private val streamConfig: StreamConfig
) : RouteResolver {

    /**
     * Before the internal `video:ID` route (order 0), which takes all that follows the colon as the id: a link
     * with a query, as the mini player's (video:ID?provider&isFromMiniPlayer), opens here with its arguments.
     */
    override val order: Int = 1

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val uri = Uri.parse(
            prepareDeepLinkUrl(
                url = navigation.url,
                schema = routerConfiguration.schema,
                additionalSchemas = listOfNotNull(routerConfiguration.additionalSchema)
            )
        )
        // Only video links are taken: another scheme or any other host (article:42, tag:2024) returns null.
        if (uri.scheme != routerConfiguration.schema || uri.host != VIDEO_LINK) return null
        val videoId: String = uri.pathSegments.firstOrNull().orEmpty()
        // isDigitsOnly is true for an empty string, so the emptiness check is needed; digits
        // beyond Long range return null.
        if (videoId.isNotEmpty() && TextUtils.isDigitsOnly(videoId)) {
            val provider = uri.getQueryParameter("provider") ?: streamConfig.provider
            // Seconds to milliseconds: "t=90" gives 90000; a missing or non-numeric value gives
            // -1.
            val timeCode = uri.getQueryParameter("t")?.toLongOrNull()?.times(1000) ?: -1L
            // Only "true", in any letter case, gives true.
            val isFromMiniPlayer = uri.getQueryParameter("isFromMiniPlayer")?.toBoolean() ?: false
            return NavVideoDirections.actionGlobalVideo(
                videoId.toLongOrNull() ?: return null,
                provider,
                timeCode,
                isFromMiniPlayer
            )
        }

        return null
    }

    /**
     * Strips the main and additional schema prefixes, then rebuilds the url with the main schema
     * by turning every ":" into "/" and restoring "://" after the schema
     */
    private fun prepareDeepLinkUrl(
        url: String,
        schema: String,
        additionalSchemas: List<String>
    ): String = url.removePrefix("$schema://")
        .removePrefix("$schema:")
        .let { urlWithoutSchema ->
            var processedUrl = urlWithoutSchema
            // Each additional schema is stripped once, in list order.
            additionalSchemas.forEach {
                processedUrl = processedUrl
                    .removePrefix("$it://")
                    .removePrefix("$it:")
            }
            // Every later ":" in the path or query also becomes "/".
            processedUrl
        }
        .prependIndent("$schema:")
        .replace(":", "/")
        .replaceFirst("$schema/", "$schema://")

    companion object {
        const val VIDEO_LINK = "video"
    }
}
