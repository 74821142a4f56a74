/*
 * Maps an article and its recirculation component to state by taking the article's related
 * articles as they are; the component and id arguments are not read.
 */
package com.oblera.publishing.article.component.related

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.RecirculationComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class RecirculationConverter :
    ComponentConverter<RecirculationComponent, RecirculationComponentState> {
    override suspend fun apply(
        article: HermesArticle,
        component: RecirculationComponent,
        id: Any?,
    ) = RecirculationComponentState(article.relatedArticles)
}
