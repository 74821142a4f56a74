/*
 * Builds the heading state for the related-articles section from the component's title. The
 * context serves only to read the fallback string when no title is given.
 */
package com.oblera.publishing.article.component.relatedteasers

import android.content.Context
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.core.article.component.RelatedTitleComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

internal class RelatedTitleConverter(
    private val context: Context
) : ComponentConverter<RelatedTitleComponent, RelatedTitleComponentState> {

    override suspend fun apply(
        article: HermesArticle,
        component: RelatedTitleComponent,
        id: Any?,
    ): RelatedTitleComponentState {
        // Only a null title falls back to the read_more resource. An empty title is kept as it is.
        return RelatedTitleComponentState(
            title = component.title ?: context.getString(R.string.read_more)
        )
    }
}
