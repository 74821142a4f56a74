/*
 * Picks a view type for a fact state from its subtype and builds the matching view holder once
 * that layout is inflated. Because it is a singleton object, it keeps the theme values in shared
 * lateinit fields, so theme must run before any holder is created or reading those fields throws.
 */
package com.oblera.publishing.article.component.fact

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.hermes.typography.Typography

/**
 * A [BaseLayoutRenderer] that renders [FactComponentState] model objects and returns a [ComponentViewHolder]
 * matching the state's subtype.
 *
 * @see FactViewHolder
 * @see FactNewsSummaryViewHolder
 */
internal object FactRenderer : BaseLayoutRenderer<FactComponentState>() {

    private lateinit var typography: Typography
    private lateinit var linkAttributes: LinkAttributes
    private lateinit var factAttributes: FactAttributes

    /**
     * Replaces the values for every holder created afterwards, since all callers share this one
     * object.
     */
    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        linkAttributes = articleTheme.linkAttributes
        factAttributes = articleTheme.factAttributes
    }

    /**
     * The view type is the layout resource id chosen in getItemViewType; any other id fails with
     * an IllegalStateException from error.
     */
    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<FactComponentState> = when (viewType) {
        R.layout.component_fact ->
            FactViewHolder(inflatedView, typography, linkAttributes, factAttributes)
        R.layout.component_fact_news_summary ->
            FactNewsSummaryViewHolder(inflatedView, typography, linkAttributes, factAttributes)
        else -> error("Given $viewType value is not supported")
    }

    override fun getItemViewType(componentState: FactComponentState, position: Int): Int =
        when (componentState.subtype) {
            // Only NEWS_SUMMARY gets the summary layout; every other subtype uses the default fact
            // layout.
            FactComponentState.Subtype.NEWS_SUMMARY -> R.layout.component_fact_news_summary
            else -> R.layout.component_fact
        }
}
