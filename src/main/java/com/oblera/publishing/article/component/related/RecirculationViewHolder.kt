/*
 * Renders each related article as a row with a title, lead, timestamp, section label and image,
 * and sends taps to the navigation listener. bind first clears the list container, then inflates
 * one row per article and appends the rows in list order. The lead's line limit depends on how
 * many lines the title takes. The title is measured at once if it already has a layout, and
 * otherwise after layout.
 */
package com.oblera.publishing.article.component.related

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.performAfterLayout
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import java.time.ZonedDateTime
import java.util.Locale

class RecirculationViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val typography: Typography,
    private val navigationClickListener: NavigationClickListener,
    private val timestampFormatter: TimestampFormatter,
    private val imageSelectionStrategy: ImageSelectionStrategy
) : ComponentViewHolder<RecirculationComponentState>(itemView) {

    /**
     * The inflated root must be a LinearLayout, or this cast throws; the renderer finds the header
     * through this field.
     */
    val rootLinearLayout = itemView as LinearLayout
    private val articleList = rootLinearLayout.findViewById<LinearLayout>(R.id.articleList)

    // Limits the secondary text to the lines left over by the main text
    private val linesReducer: (secondaryText: TextView, mainTextLines: Int, maxLines: Int) -> Unit =
        { secondaryText, mainTextLines, maxLines ->
            secondaryText.maxLines = (maxLines - mainTextLines).coerceAtLeast(0)
        }

    override fun bind(item: RecirculationComponentState) {
        articleList.removeAllViews() // remove stale articles if a similar component is rebound

        item.relatedArticles.forEach { article ->
            val rowItem =
                View.inflate(
                    itemView.context,
                    R.layout.component_recirculation_element,
                    null
                ) as ConstraintLayout

            // A missing canonical URL becomes an empty string, which is still passed to navigation
            // and to the referrer.
            val uri =
                article.links.canonicalUrl.orEmpty()
            val title =
                article.promotionContent.title.value

            // Each row's listener captures its own uri, title and article id, so a tap opens that
            // article and records it as the referrer.
            rowItem.setOnClickListener {
                navigationClickListener.onClick(
                    itemView,
                    NavigationData(
                        uri,
                        title,
                        referrer = Referrer.Article(uri, article.id)
                    )
                )
            }

            rowItem.findViewById<TextView>(R.id.title).also {
                it.text = title
                typography.applyTextStyle(it, TextStyleName.ARTICLE_RECIRCULATION_TITLE)
            }

            rowItem.findViewById<TextView>(R.id.lead).also { lead ->
                lead.text = article.promotionContent.description?.value
                typography.applyTextStyle(lead, TextStyleName.ARTICLE_RECIRCULATION_LEAD)
            }

            val titleView = rowItem.findViewById<TextView>(R.id.title)
            val leadView = rowItem.findViewById<TextView>(R.id.lead)
            // Runs after both texts are set, because the title's line count depends on its text.
            reduceLines(titleView, leadView)


            rowItem.findViewById<TextView>(R.id.timestamp).also {
                val pub = article.changes.published
                val updated = article.changes.updated
                // ZonedDateTime.parse throws on text that is not an ISO date-time with offset or
                // zone, and such an exception ends the whole bind partway.
                it.text = timestampFormatter.format(
                    ZonedDateTime.parse(pub),
                    ZonedDateTime.parse(updated)
                )
                typography.applyTextStyle(it, TextStyleName.ARTICLE_RECIRCULATION_TIMESTAMP)
            }

            rowItem.findViewById<TextView>(R.id.label).also { label ->
                if (!article.section.title.isNullOrEmpty()) {
                    label.text = article.section.title
                    label.contentDescription = article.section.title.lowercase(Locale.getDefault())
                    typography.applyTextStyle(label, TextStyleName.ARTICLE_RECIRCULATION_LABEL)
                    label.visibility = View.VISIBLE
                } else {
                    label.visibility = View.GONE
                }
            }

            rowItem.findViewById<ImageView>(R.id.image).also {
                // Without an image asset the ImageView is left as the layout defines it; otherwise
                // the strategy picks one URL from the asset's set, and the image is loaded
                // center-cropped.
                article.promotionContent.imageAsset?.let { imageAsset ->
                    imageLoader
                        .load(imageSelectionStrategy.apply(imageAsset.urls).url)
                        .centerCrop()
                        .into(it)
                }

            }

            // Rows are added in the same order as relatedArticles.
            articleList.addView(rowItem)
        }
    }

    /**
     * Example: with maxLines 3 and a two-line title, the lead gets 1 line; with a four-line title,
     * 3 − 4 is raised to 0 by coerceAtLeast.
     */
    private fun reduceLines(mainText: TextView, secondaryText: TextView, maxLines: Int = 3) {
        // The line count is only known once the main text has a layout
        if (mainText.layout != null) {
            linesReducer(secondaryText, mainText.lineCount, maxLines)
        } else {
            // to be able to read linecount we need to wait for the mainText to have been laid out
            mainText.performAfterLayout {
                // The callback holds both views until layout completes, and it applies the limit
                // from the title's line count at that point.
                linesReducer(secondaryText, mainText.lineCount, maxLines)
            }
        }
    }
}
