/*
 * A review grade held as a Double, typed "grade", with its feature lists passed on to Component.
 */
package com.oblera.publishing.hermes.core.article.component

/** A review's grade. */
data class GradeComponent(
    val grade: Double,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "grade"
    }
}
