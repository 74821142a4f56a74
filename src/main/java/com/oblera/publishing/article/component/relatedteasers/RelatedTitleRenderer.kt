/*
 * A single shared renderer for the related-articles heading row. It applies the typography stored
 * by theme to the title of each new holder.
 */
package com.oblera.publishing.article.component.relatedteasers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography

internal object RelatedTitleRenderer : BaseLayoutRenderer<RelatedTitleComponentState>() {

    /**
     * This must be set through theme before any holder is created, or inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun getItemViewType(
        componentState: RelatedTitleComponentState,
        position: Int,
    ): Int = R.layout.component_recirculation_text

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder =
        RelatedTitleViewHolder(inflatedView).apply {
            // The style is applied once per created holder, not on each bind, so a later theme
            // change reaches only holders created after it.
            typography.applyTextStyle(this.title, TextStyleName.ARTICLE_RECIRCULATION_HEADER)
        }
}
