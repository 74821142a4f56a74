/*
 * Article line component state whose only field flags a margin.
 */
package com.oblera.publishing.article.component.line

import com.oblera.publishing.article.ComponentState

data class LineComponentState(val withMargin: Boolean) : ComponentState
