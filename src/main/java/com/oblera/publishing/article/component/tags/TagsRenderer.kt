/*
 * Creates view holders for the tags block, passing each one the configured custom title plus the
 * typography and tag background read from the article theme. theme must run before
 * onViewTypeLayoutInflated, because typography is lateinit and reading it unset throws.
 */
package com.oblera.publishing.article.component.tags

import android.view.View

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography

class TagsRenderer(
    private val tagsConfiguration: TagsConfiguration = TagsConfiguration.DEFAULT,
    private val tagClickListener: TagClickListener
) : BaseLayoutRenderer<TagsComponentState>() {

    /**
     * Stays null until theme sets it, and a null here makes the holders keep the background that
     * item_tag's layout already has.
     */
    private var tagBackground: Int? = null
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        tagBackground = articleTheme.tagAttributes.backgroundResId
    }

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<TagsComponentState> {
        return TagsViewHolder(
            inflatedView,
            tagsConfiguration.customTitle,
            typography,
            tagBackground,
            tagClickListener
        )
    }

    /**
     * Every state maps to the component_tags layout, so this renderer has only one view type.
     */
    override fun getItemViewType(componentState: TagsComponentState, position: Int): Int =
        R.layout.component_tags

}
