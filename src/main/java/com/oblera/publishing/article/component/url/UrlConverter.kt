/*
 * Turns a URL component into one of three states, checked in a fixed order: embed HTML wins, then
 * an iframe URL, and anything else becomes a link rendered as text. The embed and iframe branches
 * pass the injected script through, and they take their width flag from the layout. The text
 * branch builds a single external-link markup that spans the whole label. It then runs the label
 * and markup through the markup processor with the night-mode flag.
 */
package com.oblera.publishing.article.component.url

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.text.TextComponentState
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.common.fixRelativeProtocol
import com.oblera.publishing.hermes.core.article.component.UrlComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.publishing.markup.model.Markup
import java.util.Locale

/**
 * Converts [UrlComponent] into ComponentState depending on what kind of url it is.
 *
 * Embed html gives an [EmbedComponentState], an iframe url an [IframeComponentState]; otherwise it is
 * treated as a TextComponent with a markup of origin "link:external".
 */
class UrlConverter(
    private val javaScript: String? = null,
    private val markupProcessor: MarkupProcessor,
    private val isNightMode: Boolean,
) : ComponentConverter<UrlComponent, ComponentState> {

    override suspend fun apply(article: HermesArticle, component: UrlComponent, id: Any?): ComponentState {
        // Only the exact string fullWidthMobile counts; it becomes inline for embeds and fullWidth
        // for iframes.
        val fullWidth = component.layout == "fullWidthMobile"

        if (component.data?.embed?.html != null) {
            // Prefers the embed's own iframe URL over the canonical URL; a null result is only
            // logged, and the embed is still built.
            val baseUrl = component.data?.embed?.iframeUrl ?: component.data?.canonicalUrl
            if (baseUrl == null) {
                Logger.w(UrlConverter::class.simpleName!!) {
                    "Unable to pickup baseUrl for embed data in article (id:${article.id}) component (url:${component.url})"
                }
            }

            return EmbedComponentState(
                url = component.url,
                baseUrl = baseUrl,
                data = component.data!!.embed!!.html!!,
                width = component.data?.embed?.width,
                height = component.data?.embed?.height,
                aspectRatio = component.data?.embed?.aspectRatio,
                javaScript = javaScript,
                type = component.data?.source,
                articleId = article.id,
                analyticsComponentId = id,
                inline = fullWidth
            )
        } else if (component.data?.embed?.iframeUrl != null)
            // The URL goes through fixRelativeProtocol, then fixHttp, and the base URL comes from
            // the article's links, not from the component.
            component.data?.embed?.iframeUrl?.let { iframeUrl ->
                val url = iframeUrl.fixRelativeProtocol().fixHttp()
                val embedLinkBaseUrl = article.links?.canonicalUrl

                return IframeComponentState(
                    iframeUrl = url,
                    baseUrl = embedLinkBaseUrl,
                    javaScript = javaScript,
                    articleId = article.id,
                    height = component.data?.embed?.height,
                    fullWidth = fullWidth
                )
            }

        // Falls back from the title value to the label to the URL itself; with neither title nor
        // label, the URL is both the text and the link target.
        val linkText = component.title?.value ?: component.label ?: component.url
        val markups = listOf(
            Markup(
                type = "link:external",
                offset = 0,
                length = linkText.length,
                uri = component.url
            )
        )

        // True only when this component is the first element whose data equals it; a component
        // that is not found gives -1 and so false.
        val isTopmost =
            article.elements.indexOfFirst { (it.data != null) && (it.data == component) } == 0
        val processed = markupProcessor.process(linkText, markups, emptyMap(), isNightMode)
        // The lowercased copy of the label uses the device's default locale, so its result can
        // differ between locales.
        return TextComponentState(processed, null, null, "text", linkText.lowercase(Locale.getDefault()), isTopmost, id)
    }
}
