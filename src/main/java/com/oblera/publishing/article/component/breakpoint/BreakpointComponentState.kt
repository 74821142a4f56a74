package com.oblera.publishing.article.component.breakpoint

import com.oblera.publishing.article.ComponentState

/** A break in an article's flow where the app may place what it inserts; it shows nothing itself. */
data class BreakpointComponentState(override val id: Any?) : ComponentState
