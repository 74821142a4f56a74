/*
 * Turns a related-article component into a flat state of strings plus an optional image URL, ready
 * for binding. The timestamp formatter builds the date text from the component's change times. The
 * image selection strategy picks one URL from the image asset's candidates. Missing title, URL and
 * label become empty strings, while text and image URL stay null.
 */
package com.oblera.publishing.article.component.relatedteasers

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.component.RelatedArticleComponent
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import java.time.ZonedDateTime
import java.util.Locale

internal class RelatedArticleConverter(
    val timestampFormatter: TimestampFormatter,
    val imageSelectionStrategy: ImageSelectionStrategy
) : ComponentConverter<RelatedArticleComponent, RelatedArticleComponentState> {

    override suspend fun apply(
        article: HermesArticle,
        component: RelatedArticleComponent,
        id: Any?,
    ): RelatedArticleComponentState {
        // With no change data the date is an empty string. A published or updated value that
        // ZonedDateTime.parse cannot read throws, so the whole conversion fails.
        val date = component.data.changes?.let {
            timestampFormatter.format(
                published = ZonedDateTime.parse(it.published),
                time = ZonedDateTime.parse(it.updated)
            )
        } ?: ""

        // Stays null when there is no image or image asset, or when the strategy yields nothing.
        val image = component.data.image?.imageAsset?.let { imageSelectionStrategy.apply(it.urls) }?.url

        // The lower-case label uses the device's default locale and becomes the label's content
        // description in the view holder.
        return RelatedArticleComponentState(
            articleId = article.id,
            title = component.data.title?.value ?: "",
            url = component.data.target?.safeUri ?: "",
            text = component.data.text?.value,
            dateString = date.toString(),
            label = component.data.label?.value ?: "",
            labelLowerCase = component.data.label?.value?.lowercase(Locale.getDefault()) ?: "",
            imageUrl = image
        )
    }
}
