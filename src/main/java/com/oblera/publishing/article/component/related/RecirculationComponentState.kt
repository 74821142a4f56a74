/*
 * Holds the related articles that a recirculation block shows; the converter fills it and the view
 * holder binds it.
 */
package com.oblera.publishing.article.component.related

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.article.model.RelatedArticle

class RecirculationComponentState(val relatedArticles: List<RelatedArticle>) : ComponentState
