/*
 * Turns a Hermes article into the tags block state, with one entry per article tag, in the same
 * order.
 */
package com.oblera.publishing.article.component.tags

import android.view.View
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.TagsComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class TagsConverter : ComponentConverter<TagsComponent, TagsComponentState> {
    override suspend fun apply(article: HermesArticle, component: TagsComponent, id: Any?): TagsComponentState {
        // The heading is always null and GONE here, so a heading appears only when
        // TagsConfiguration supplies a customTitle.
        return TagsComponentState(
            title = null,
            titleVisiblity = View.GONE,
            tags = article
                .tags
                .map {
                // Missing titles and types become empty strings, and every tag gets the same
                // source: the article's share URL, or empty when links or shareUrl is null.
                TagComponentState(
                    id = it.id,
                    title = it.title.orEmpty(),
                    type = it.type.orEmpty(),
                    uri = it.uri,
                    source = article.links?.shareUrl.orEmpty()
                )
            }
        )
    }
}
