/*
 * Supplies the layout and view holder for related-article teaser rows. Every state maps to the
 * same layout. The renderer hands its image loader, typography and click listener to each holder
 * it creates, so all rows share them.
 */
package com.oblera.publishing.article.component.relatedteasers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

internal class RelatedArticleRenderer(
    private val imageLoader: ImageLoader,
    private val typography: Typography,
    private val navigationClickListener: NavigationClickListener
) : BaseLayoutRenderer<RelatedArticleComponentState>() {

    /**
     * The layout resource id doubles as the view type, so every teaser row has one type whatever
     * its state or position.
     */
    override fun getItemViewType(
        componentState: RelatedArticleComponentState,
        position: Int,
    ): Int = R.layout.component_recirculation_element

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder =
        RelatedArticleViewHolder(
            inflatedView,
            imageLoader,
            typography,
            navigationClickListener
        )
}
