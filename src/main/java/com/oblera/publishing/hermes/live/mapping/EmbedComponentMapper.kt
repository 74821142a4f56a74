/*
 * Maps an embed component to a flow that emits one EmbedComponentData. That data carries the raw
 * embed HTML, a base URL chosen by markers found in the HTML, the web view resize script and the
 * consents preloader. Any other component yields null.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.EmbedComponentData
import com.oblera.publishing.hermes.web.common.WebViewResizeScriptProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class EmbedComponentMapper @Inject constructor(
    private val webViewResizeScriptProvider: WebViewResizeScriptProvider,
    private val webConsentsPreloader: WebConsentsPreloader,
) : LiveMapper {

    override fun map(
        component: Component,
        theme: Any?,
        messageId: Int,
        index: Int,
    ): Flow<ComponentData>? = when (component) {
        is Component.Embed -> {
            // flowOf emits this single value and then completes, so the embed data never updates.
            flowOf(
                EmbedComponentData(
                    id = createId(
                        embed = component,
                        messageId = messageId,
                        index = index,
                    ),
                    html = component.embedCode,
                    baseUrl = getBaseUrl(component.embedCode),
                    javaScript = webViewResizeScriptProvider.providerWebViewResizeScript(),
                    webConsentsPreloader = webConsentsPreloader,
                ),
            )
        }

        else -> null
    }

    /**
     * Providers are checked in enum declaration order and the first descriptor found anywhere in
     * the HTML wins. If no descriptor matches, the base URL is null.
     */
    private fun getBaseUrl(embedCode: String): String? = WebProviders
        .values()
        .firstOrNull { provider -> embedCode.contains(provider.descriptor) }
        ?.baseUrl

    /**
     * Hashes a key such as "42_3_<embed code>", so the same message, position and code always give
     * the same id across re-mappings.
     */
    private fun createId(
        embed: Component.Embed,
        messageId: Int,
        index: Int,
    ): Int = (messageId.toString() + "_" + index + "_" + embed.embedCode).hashCode()

    /**
     * descriptor is the substring searched for in the embed code, and baseUrl is the value handed
     * on when it matches.
     */
    enum class WebProviders(
        val descriptor: String,
        val baseUrl: String,
    ) {
        TWITTER("twitter-tweet", "https://twitter.com"),
        INSTAGRAM("instagram-media-rendered", "https://instagram.com"),
    }
}
