/*
 * Builds view holders for the recirculation matrix and styles their shared header label. theme
 * must run before any inflation, because it stores the typography that the header styling here and
 * every view holder created here depend on. After a view is inflated, the renderer creates the
 * holder, styles the header once, and hides the header when the read-more configuration turns the
 * main label off.
 */
package com.oblera.publishing.article.component.recirculationmatrix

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

class RecirculationMatrixRenderer(
    private val timestampFormatter: TimestampFormatter,
    private val imageLoader: ImageLoader,
    private val navigationClickListener: NavigationClickListener,
    private val imageSelectionStrategy: ImageSelectionStrategy,
    private val readMoreConfiguration: ReadMoreConfiguration
) : BaseLayoutRenderer<RecirculationMatrixComponentState>(
) {

    /**
     * Set only by theme; reading it before theme has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<RecirculationMatrixComponentState> {
        val recirculationMatrixViewHolder = RecirculationMatrixViewHolder(
            inflatedView,
            imageLoader,
            typography,
            navigationClickListener,
            timestampFormatter,
            imageSelectionStrategy,
        )

        // Styled here at inflation rather than in bind, so each inflated view styles its header
        // once instead of on every rebind.
        val headerText = recirculationMatrixViewHolder.rootLinearLayout
            .findViewById<TextView>(R.id.recirculationLabel)
            .apply {
                typography.applyTextStyle(this, TextStyleName.ARTICLE_RECIRCULATION_HEADER)
            }

        if (!readMoreConfiguration.showMainLabel) {
            headerText.visibility = View.GONE
        }

        return recirculationMatrixViewHolder
    }

    override fun getItemViewType(
        componentState: RecirculationMatrixComponentState,
        position: Int,
    ): Int {
        // Every state and position yields the same view type, which is the layout resource id
        // itself.
        return R.layout.component_recirculation
    }
}
