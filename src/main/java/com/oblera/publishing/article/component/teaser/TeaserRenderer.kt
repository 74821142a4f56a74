/*
 * Creates teaser view holders and styles them from the current article theme. The title and label
 * text styles and the divider line colour are set once, when a layout is inflated, not on each
 * bind. Every teaser uses the same layout.
 */
package com.oblera.publishing.article.component.teaser

import android.view.View
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.ui.common.extensions.context

class TeaserRenderer(private val navigationClickListener: NavigationClickListener) :
    BaseLayoutRenderer<TeaserComponentState>() {

    /**
     * Set by theme(), which must be called before any holder is inflated, or reading this property
     * throws.
     */
    private lateinit var articleTheme: ArticleTheme

    override fun theme(articleTheme: ArticleTheme) {
        this.articleTheme = articleTheme
    }

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<TeaserComponentState> {
        return TeaserViewHolder(inflatedView, navigationClickListener).apply {
            articleTheme.typography.applyTextStyle(
                textView = textViewTitle,
                textStyleName = TextStyleName.ARTICLE_TEASER_TITLE
            )
            articleTheme.typography.applyTextStyle(
                textView = textViewLabel,
                textStyleName = TextStyleName.ARTICLE_TEASER_LABEL
            )
            // The theme holds a colour resource id, which is resolved here against the holder's
            // context.
            line.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    articleTheme.teaserAttributes.lineColor
                )
            )
        }
    }

    /**
     * The layout resource id doubles as the view type, so all teaser states share one type.
     */
    override fun getItemViewType(
        componentState: TeaserComponentState,
        position: Int,
    ): Int {
        return R.layout.component_teaser
    }
}
