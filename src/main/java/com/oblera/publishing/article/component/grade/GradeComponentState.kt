package com.oblera.publishing.article.component.grade

import com.oblera.publishing.article.ComponentState

/** A review's grade. */
data class GradeComponentState(val grade: Double, override val id: Any?) : ComponentState
