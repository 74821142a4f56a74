/*
 * Pairs the chosen byline variant with the authors it was chosen from.
 */
package com.oblera.publishing.article.component.byline

import com.oblera.publishing.article.ComponentState

data class BylineComponentState(
    val bylineVariant: BylineVariant,
    val authors: List<Author>
) : ComponentState
