/*
 * Renders an article's read-more block. It takes typography from the article theme, builds a view
 * holder with its collaborators, styles the header label, and hides that label when the
 * configuration turns it off. theme must run before any layout is inflated, because typography is
 * lateinit and is handed to each new view holder. Reading it before then throws.
 */
package com.oblera.publishing.article.component.readmore

import android.view.View
import android.widget.TextView

import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class ReadMoreRenderer(
  private val timestampFormatter: TimestampFormatter,
  private val imageLoader: ImageLoader,
  private val navigationClickListener: NavigationClickListener,
  private val imageSelectionStrategy: ImageSelectionStrategy,
  private val readMoreConfiguration: ReadMoreConfiguration
) : BaseLayoutRenderer<ReadMoreComponentState>() {

  private lateinit var typography: Typography

  override fun theme(articleTheme: ArticleTheme) {
    typography = articleTheme.typography
  }

  override fun onViewTypeLayoutInflated(
    inflatedView: View,
    viewType: Int
  ): ComponentViewHolder<ReadMoreComponentState> {

    val viewHolder = ReadMoreViewHolder(
      inflatedView,
      imageLoader,
      typography,
      navigationClickListener,
      timestampFormatter,
      imageSelectionStrategy
    )

    // The style is applied once here on inflation, and bind applies it again after setting the
    // text.
    val label = viewHolder.rootLinearLayout.findViewById<TextView>(R.id.recirculationLabel)
    // The text is set in the viewHolder.bind() method, because it is part of the component state.
    typography.applyTextStyle(label, TextStyleName.ARTICLE_READ_MORE_HEADER)

    // Visibility is set only at inflation, and bind never touches it, so the setting holds across
    // rebinds.
    if (!readMoreConfiguration.showMainLabel) {
      label.visibility = View.GONE
    }

    return viewHolder
  }

  override fun getItemViewType(
    componentState: ReadMoreComponentState,
    position: Int,
  ): Int {
    // The same layout is returned for every state and position, so all read-more blocks share one
    // view type.
    return R.layout.component_readmore
  }

}
