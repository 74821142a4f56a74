/*
 * Builds the view holder for the recirculation block, styles its header and uses one fixed layout
 * for every state. theme must run before any layout is inflated, because the holder and the header
 * styling both read the typography it stores. The other collaborators are handed to each new
 * holder unchanged.
 */
package com.oblera.publishing.article.component.related

import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.readmore.ReadMoreConfiguration
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class RecirculationRenderer(
    private val timestampFormatter: TimestampFormatter,
    private val imageLoader: ImageLoader,
    private val navigationClickListener: NavigationClickListener,
    private val imageSelectionStrategy: ImageSelectionStrategy,
    private val readMoreConfiguration: ReadMoreConfiguration
) : BaseLayoutRenderer<RecirculationComponentState>() {

    /**
     * Set only by theme; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<RecirculationComponentState> {

        // Each inflated recirculation layout gets a fresh holder sharing this renderer's loader,
        // listener, formatter and strategy.
        return RecirculationViewHolder(
            itemView = inflatedView,
            imageLoader = this.imageLoader,
            typography = this.typography,
            navigationClickListener = this.navigationClickListener,
            timestampFormatter = this.timestampFormatter,
            imageSelectionStrategy = this.imageSelectionStrategy
        ).also { viewHolder ->
            val header =
                viewHolder.rootLinearLayout.findViewById<TextView>(R.id.recirculationLabel)

            // The header is styled even when it is hidden below, so showing it again needs only a
            // visibility change.
            typography.applyTextStyle(header, TextStyleName.ARTICLE_RECIRCULATION_HEADER)

            // The header stays in the layout but is set to GONE when the configuration turns the
            // main label off.
            if (!readMoreConfiguration.showMainLabel) {
                header.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(
        componentState: RecirculationComponentState,
        position: Int,
    ): Int {
        // The same layout id is returned whatever the state or position, and the id also serves as
        // the view type.
        return R.layout.component_recirculation
    }
}
