/*
 * Decides whether content renders as a web view or natively by checking its required features
 * against the supported set from SupportedFeaturesProvider, then checking the renderAsWeb flag. A
 * web result is produced only when a URL is present; otherwise both paths fall back to
 * RenderAsWeb.False.
 */
package com.oblera.publishing.featureresolver

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.logger.Logger

internal class HermesRenderAsWebResolver(
    private val supportedFeaturesProvider: SupportedFeaturesProvider
) : RenderAsWebResolver {
    override suspend fun resolve(
        requires: List<String>?,
        renderAsWeb: Boolean?,
        url: String?
    ): RenderAsWeb? {
        val supportedFeatures = supportedFeaturesProvider.getAllSupportedFeatures()
        // Null when requires is null. Otherwise never null, because all features being supported
        // yields False. Example: requires ["a","b"] with supported ["a"] gives failedRequires
        // {"b"}.
        val webIfMissingFeatures = requires?.let {
            checkWebCondition(
                webViewCondition = !supportedFeatures.containsAll(requires),
                url = url,
                requires = requires,
                failedRequires = requires.subtract(supportedFeatures.toSet())
            )
        }
        val webIfRenderAsWeb = checkWebCondition(
            webViewCondition = renderAsWeb == true,
            url = url
        )
        // Whenever requires is non-null, its result wins, so renderAsWeb only decides when
        // requires is null; an empty requires list always yields False.
        val resolvedValue = (webIfMissingFeatures ?: webIfRenderAsWeb)

        Logger.v(
            TAG
        ) { "supported features: $supportedFeatures; requires $requires; renderAsWeb: $renderAsWeb" }
        Logger.v(
            TAG
        ) { if (resolvedValue is RenderAsWeb.True) "displaying web view" else "displaying native" }
        return resolvedValue
    }

    private fun checkWebCondition(
        webViewCondition: Boolean,
        url: String?,
        requires: List<String>? = null,
        failedRequires: Set<String>? = null,
    ): RenderAsWeb? {
        return when {
            webViewCondition -> toRenderAsWebGivenUrl(url, requires, failedRequires)
            else -> RenderAsWeb.False
        }
    }

    private fun toRenderAsWebGivenUrl(
        url: String?,
        requires: List<String>? = null,
        failedRequires: Set<String>? = null
    ) = when (url) {
        // A missing URL means no web view can be shown, so the result is native even when the
        // condition held.
        null -> RenderAsWeb.False
        else -> RenderAsWeb.True(
            url = url,
            requires = RenderAsWeb.Requires(
                features = requires,
                failedHermesFeatures = failedRequires?.toList()
            )
        )
    }

    companion object {
        private const val TAG = "HermesRenderAsWebResolver"
    }
}
