/*
 * Carries the data a recirculation matrix binds: an article id used as click referrer, a title and
 * teasers.
 */
package com.oblera.publishing.article.component.recirculationmatrix

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.article.component.TeaserComponent

class RecirculationMatrixComponentState(
    val articleId: String,
    val title: String,
    val teasers: List<TeaserComponent>
) : ComponentState
