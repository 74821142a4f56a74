/*
 * Maps a share component to its state, which has no fields, so nothing from the article is read.
 */
package com.oblera.publishing.article.component.share

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.ShareComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class ShareConverter : ComponentConverter<ShareComponent, ShareComponentState> {
    /**
     * Each call returns a new empty state and ignores article, component and id.
     */
    override suspend fun apply(article: HermesArticle, component: ShareComponent, id: Any?): ShareComponentState {
        return ShareComponentState()
    }
}
