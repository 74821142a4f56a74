/*
 * Maps a subheading component to its state; because the state has no fields, the article,
 * component and id are never read.
 */
package com.oblera.publishing.article.component.subheading

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.SubheadingComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class SubheadingConverter : ComponentConverter<SubheadingComponent, SubheadingComponentState> {
    override suspend fun apply(
        article: HermesArticle,
        component: SubheadingComponent,
        id: Any?,
    ): SubheadingComponentState {
        return SubheadingComponentState()
    }
}
