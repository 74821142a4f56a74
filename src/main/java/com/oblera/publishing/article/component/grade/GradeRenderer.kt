/*
 * Shows a grade as one text view, filled from a string resource with the formatted grade and the
 * configured maximum. theme must run before any holder binds, since it supplies the typography.
 */
package com.oblera.publishing.article.component.grade

import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography
import java.text.DecimalFormat

/** Renders a review's grade on the configured scale, e.g. "5/6". */
class GradeRenderer(private val configuration: GradeConfiguration) : BaseLayoutRenderer<GradeComponentState>() {

    /**
     * It is set only by theme; a bind before that throws, as the property is still uninitialized.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun getItemViewType(componentState: GradeComponentState, position: Int): Int = R.layout.component_grade

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<GradeComponentState> =
        object : ComponentViewHolder<GradeComponentState>(inflatedView) {
            override fun bind(item: GradeComponentState) {
                // With the pattern "0.#" a grade of 5.0 prints as "5" and 4.5 as "4.5".
                val grade = itemView.resources.getString(
                    R.string.article_grade, DecimalFormat("0.#").format(item.grade), configuration.maxGrade
                )
                // The layout's root view must be a TextView, or this cast fails.
                typography.applyTextStyle(grade, itemView as TextView, "ARTICLE_HEADING")
            }
        }
}
