/*
 * Converts a line component into its state, ignoring the article, the component and the id.
 */
package com.oblera.publishing.article.component.line

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.LineComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

object LineConverter : ComponentConverter<LineComponent, LineComponentState> {
    override suspend fun apply(article: HermesArticle, component: LineComponent, id: Any?): LineComponentState {
        // The margin flag is fixed, so no input changes the result.
        return LineComponentState(withMargin = true)
    }
}
