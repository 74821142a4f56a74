/*
 * Turns an article's label component into the state its view binds, picking the first usable text
 * and copying the link.
 */
package com.oblera.publishing.article.component.label

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.LabelComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.logger.Logger
import java.util.Locale

internal class LabelConverter : ComponentConverter<LabelComponent, LabelComponentState> {

    override suspend fun apply(article: HermesArticle, component: LabelComponent, id: Any?): LabelComponentState {
        // The component's text value wins over its label. If both are null or empty, a debug log
        // is written and the text becomes an empty string.
        val text: String = listOf(component.text?.value, component.label).firstOrNull { it.isNullOrEmpty().not() } ?: run {
            Logger.d(LabelConverter::class.java.simpleName, "Unable to find non empty text value for label")
            ""
        }
        return LabelComponentState(
            articleId = article.id,
            text = text,
            uri = component.link?.uri,
            contentDescription = text.lowercase(Locale.getDefault()),
        )
    }
}
