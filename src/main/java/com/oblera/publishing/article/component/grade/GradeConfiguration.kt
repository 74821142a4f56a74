package com.oblera.publishing.article.component.grade

/** The scale of a review's grade: from 1 to [maxGrade]. */
data class GradeConfiguration(val maxGrade: Int = 6)
