/*
 * Builds a running-head holder for a single layout and passes it the section and tag click
 * listeners. As soon as a view is inflated, its section and tag views get the theme's label style.
 * typography is set only in theme, so theme has to be called before the first inflation or the
 * lateinit read throws.
 */
package com.oblera.publishing.article.component.runninghead

import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.SectionClickListener
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography

/** Renders an article's running head: its section and its descriptor tag, each opening its page. */
class RunningHeadRenderer(
    private val sectionClickListener: SectionClickListener,
    private val tagClickListener: TagClickListener,
) : BaseLayoutRenderer<RunningHeadComponentState>() {

    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun getItemViewType(componentState: RunningHeadComponentState, position: Int): Int = R.layout.component_runninghead

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<RunningHeadComponentState> =
        RunningHeadViewHolder(inflatedView, sectionClickListener, tagClickListener).also {
            // Both views share the ARTICLE_LABEL style; they are looked up on the inflated view,
            // not through the holder.
            typography.applyTextStyle(inflatedView.findViewById<TextView>(R.id.componentRunningheadSection), "ARTICLE_LABEL")
            typography.applyTextStyle(inflatedView.findViewById<TextView>(R.id.componentRunningheadTag), "ARTICLE_LABEL")
        }
}
