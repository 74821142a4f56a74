/*
 * Chooses a byline layout from the state's variant and builds the matching view holder, styling
 * its text from the current article theme. theme must run before any layout is inflated, because
 * it fills the lateinit typography and link attributes that onViewTypeLayoutInflated reads.
 * getItemViewType returns a layout resource id as the view type, and onViewTypeLayoutInflated
 * switches on that same id. Both when blocks therefore have to list the same three layouts. Any
 * other id reaches the error branch.
 */
package com.oblera.publishing.article.component.byline

import android.view.View
import androidx.annotation.LayoutRes
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.AuthorClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.article.typography.TextStyleName.ARTICLE_BYLINE_LARGE_AUTHOR
import com.oblera.publishing.article.typography.TextStyleName.ARTICLE_BYLINE_LARGE_TITLE
import com.oblera.publishing.article.typography.TextStyleName.ARTICLE_BYLINE_SMALL_AUTHOR
import com.oblera.publishing.article.typography.TextStyleName.ARTICLE_BYLINE_SMALL_TITLE
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

internal class BylineRenderer(
    val imageLoader: ImageLoader,
    private val bylineConfiguration: BylineConfiguration,
    private val authorClickListener: AuthorClickListener,
) : BaseLayoutRenderer<BylineComponentState>() {
    /**
     * Assigned only in theme; reading either field before theme has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typography: Typography
    private lateinit var linkAttributes: LinkAttributes

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        linkAttributes = articleTheme.linkAttributes
    }

    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        @LayoutRes viewType: Int,
    ): ComponentViewHolder<BylineComponentState> {
        return when (viewType) {
            R.layout.component_byline_small -> {
                // The small holder takes its upper-case setting from the configuration and the
                // link attributes stored by theme.
                BylineSmallViewHolder(
                    inflatedView,
                    allCaps = bylineConfiguration.uppercaseAuthors,
                    linkAttributes = linkAttributes,
                    authorClickListener = authorClickListener,
                ).also { viewHolder ->
                    typography.applyTextStyle(viewHolder.textViewContent, ARTICLE_BYLINE_SMALL_AUTHOR)
                    // Only the colour of the small title style is used, and it becomes the colour
                    // of the connecting words. If the style is missing from the map, the holder
                    // keeps the text view's own colour.
                    typography.textStylesMap[ARTICLE_BYLINE_SMALL_TITLE.name]?.let { secondTextStyle ->
                        viewHolder.regularTextColor = secondTextStyle.color
                    }
                }
            }
            R.layout.component_byline_large -> {
                // The large holder gets the shared image loader and the rounded-image flag, and
                // both of its text views are styled at once.
                BylineLargeViewHolder(
                    inflatedView,
                    imageLoader,
                    roundedImage = bylineConfiguration.roundedImage,
                    authorClickListener = authorClickListener,
                ).also { viewHolder ->
                    typography.applyTextStyle(viewHolder.authorName, ARTICLE_BYLINE_LARGE_AUTHOR)
                    typography.applyTextStyle(viewHolder.authorTitle, ARTICLE_BYLINE_LARGE_TITLE)
                }
            }
            // The hidden variant needs no styling, theme values or click listener.
            R.layout.component_byline_hidden -> BylineHiddenViewHolder(inflatedView)
            else -> error("Given $viewType value is not supported")
        }
    }

    /**
     * The layout id serves as the view type, so RecyclerView pools holders per layout; variant
     * fields such as showLabel play no part in this choice.
     */
    @LayoutRes
    override fun getItemViewType(componentState: BylineComponentState, position: Int): Int {
        // Used as an expression over the sealed BylineVariant, so this when must cover every
        // subclass to compile.
        return when (componentState.bylineVariant) {
            is BylineVariant.Small -> R.layout.component_byline_small
            is BylineVariant.Large -> R.layout.component_byline_large
            is BylineVariant.Hidden -> R.layout.component_byline_hidden
        }
    }
}
