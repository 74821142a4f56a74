/*
 * Copies a grade component's grade and the element id into a grade state; it never returns null,
 * so every grade component yields one.
 */
package com.oblera.publishing.article.component.grade

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.GradeComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

object GradeConverter : ComponentConverter<GradeComponent, GradeComponentState> {
    override suspend fun apply(article: HermesArticle, component: GradeComponent, id: Any?): GradeComponentState =
        GradeComponentState(component.grade, id)
}
