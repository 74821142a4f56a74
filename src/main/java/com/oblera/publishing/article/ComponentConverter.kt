package com.oblera.publishing.article

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.model.HermesArticle

/**
 * Turns one [Component] of an article into the state that a component renderer binds; [id] is the
 * id of the article element that holds the component.
 */
interface ComponentConverter<C : Component, out S : ComponentState> {
    suspend fun apply(article: HermesArticle, component: C, id: Any?): S?
}
