/*
 * Builds label views for an article list. The style fixed at construction picks one layout for
 * every item. Each inflated view gets margins converted from dp to pixels, and its holder's text
 * gets the theme's article-label text style. theme must run before any view is inflated, because
 * it sets the typography used there.
 */
package com.oblera.publishing.article.component.label

import android.view.View
import android.view.ViewGroup
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx

public class LabelRenderer(
    private val style: Style,
    private val navigationClickListener: NavigationClickListener,
    private val topMargin: Int = 8,
    private val bottomMargin: Int = 8,
) : BaseLayoutRenderer<LabelComponentState>() {

    /**
     * Set only by theme. Reading it in onViewTypeLayoutInflated before theme has run throws.
     */
    private lateinit var typography: Typography
    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<LabelComponentState> {
        // The cast throws unless the inflated view's layout params support margins. The margins
        // are dp values, 8 by default, converted to pixels.
        val layoutParams = inflatedView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin.dpToPx()
        layoutParams.bottomMargin = bottomMargin.dpToPx()
        inflatedView.requestLayout()
        inflatedView.layoutParams = layoutParams
        return LabelViewHolder(
            inflatedView,
            navigationClickListener,
        ).apply {
            typography.applyTextStyle(textView, TextStyleName.ARTICLE_LABEL)
        }
    }

    override fun getItemViewType(componentState: LabelComponentState, position: Int): Int {
        // Every item gets the same layout, chosen only by the style, and the layout resource id
        // also serves as the view type.
        return when (style) {
            Style.NO_BAR -> R.layout.component_label_default
            Style.SHORT_UNDERLINE -> R.layout.component_label_underline
            Style.LONG_OVERBAR -> R.layout.component_label_overbar
        }
    }

    public enum class Style {
        NO_BAR,
        SHORT_UNDERLINE,
        LONG_OVERBAR,
    }
}
