/*
 * Carries the heading text for the related-articles section.
 */
package com.oblera.publishing.article.component.relatedteasers

import com.oblera.publishing.article.ComponentState

data class RelatedTitleComponentState(
    val title: String
) : ComponentState
