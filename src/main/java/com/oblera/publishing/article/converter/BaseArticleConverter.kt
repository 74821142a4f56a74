/*
 * Turns the elements of a HermesArticle into adapter items in their original order. Each element
 * is handled by the type of its data. Malformed components become MalformedItem, and components go
 * to the converter registered for their runtime class. Boxes become BoxItem with the current login
 * state, and anything else yields nothing. The list then drops text items with blank text and
 * malformed items whose subtype is in the known-unsupported set.
 */
package com.oblera.publishing.article.converter

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.MalformedItem
import com.oblera.publishing.article.ArticleConverter
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.component.text.TextComponentState
import com.oblera.publishing.common.toLogcatString
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.MalformedComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.flexbox.BoxItem
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.logger.Logger

class BaseArticleConverter(
    private val authenticator: Authenticator,
    private val converters: Converters = Converters(),
    private val knownUnsupportedComponentsProvider: KnownUnsupportedComponentsProvider,
) : ArticleConverter {
    /**
     * Logs the registered converter keys once, when the converter is constructed.
     */
    init {
        Logger.d(TAG) { "Converters intialized with:\n${converters.keys.toLogcatString()}" }
    }

    /**
     * Elements that yield null are removed by mapNotNull before the filters run. The provider's
     * subtype set is fetched once for each MalformedItem, because the && short-circuits for all
     * other items.
     */
    override suspend fun apply(article: HermesArticle) =
        article
            .elements
            .mapNotNull { element -> convertToItem(element, article) }
            .filter { item -> !(item is TextComponentState && item.text.isBlank()) }
            // Malformed components of known unsupported subtypes are dropped silently
            .filter { item -> !(item is MalformedItem && item.subtype in knownUnsupportedComponentsProvider.provideSubTypes()) }

    private suspend fun convertToItem(element: Element<*>, article: HermesArticle): Item? =
        when (val elementData = element.data) {
            is MalformedComponent -> {
                MalformedItem(
                    adapterName = elementData.adapterName,
                    type = elementData.type,
                    subtype = elementData.subtype,
                    exception = elementData.exception,
                )
            }
            is Component -> {
                // The lookup uses the element data's runtime class as the key; when no converter
                // is registered, the element yields null and is dropped.
                val converterBaseOnComponent =
                    converters[elementData::class] ?: return null
                // The element id is passed so the converter can tag the item it produces.
                converterBaseOnComponent.apply(article, elementData, element.id)
            }
            is Box -> {
                // isLoggedIn is true only when the determined auth status is LoggedIn; this
                // suspend call runs once for each Box element.
                BoxItem(
                    box = elementData,
                    adapterId = element.id,
                    context = mapOf(
                        "isLoggedIn" to (authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn)
                    )
                )
            }
            else -> null
        }

    companion object {
        private const val TAG = "BaseArticleConverter"
    }
}
