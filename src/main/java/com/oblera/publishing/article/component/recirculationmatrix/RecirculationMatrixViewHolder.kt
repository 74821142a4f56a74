/*
 * Binds a recirculation state into a vertical list of teaser rows. Each bind clears articleList,
 * inflates one fresh row per teaser, fills its title, lead, timestamp, label and image, and wires
 * a navigation click when the teaser has a target. The title and lead share a line budget through
 * reduceLines and linesReducer, which may run only after the title has been laid out. The renderer
 * reads rootLinearLayout to style the header, so the inflated root view must be a LinearLayout.
 */
package com.oblera.publishing.article.component.recirculationmatrix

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
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.extensions.performAfterLayout
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

import java.time.ZonedDateTime
import java.util.Locale

class RecirculationMatrixViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val typography: Typography,
    private val navigationClickListener: NavigationClickListener,
    private val timestampFormatter: TimestampFormatter,
    private val imageSelectionStrategy: ImageSelectionStrategy,
) : ComponentViewHolder<RecirculationMatrixComponentState>(
    itemView
) {

    /**
     * The cast throws ClassCastException if the inflated root view is not a LinearLayout.
     */
    val rootLinearLayout = itemView as LinearLayout

    private val articleList: LinearLayout = rootLinearLayout.findViewById(R.id.articleList)

    // Gives the secondary text the lines left over by the main text
    private val linesReducer: (TextView, Int, Int) -> Unit = { textView, mainLineCount, maxLines ->
        val remainingLines = maxLines - mainLineCount
        if (remainingLines > 0) {
            textView.maxLines = remainingLines
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    override fun bind(item: RecirculationMatrixComponentState) {
        // A recycled holder would otherwise append the new teasers below the rows from its
        // previous bind.
        articleList.removeAllViews()

        item.teasers.forEach { component ->
            val teaserLayout =
                View.inflate(context, R.layout.component_recirculation_element, null) as ConstraintLayout

            val articleTitle = component.title?.value
            val clickUrl = component.target?.safeUri
            // Without a target URI, no click listener is set; each row is freshly inflated, so it
            // carries no listener from an earlier bind.
            clickUrl?.let { uri ->
                teaserLayout.setOnClickListener {
                    // The referrer pairs the teaser's URI with the id of the article holding this
                    // matrix.
                    navigationClickListener.onClick(
                        itemView,
                        NavigationData(
                            uri,
                            articleTitle,
                            referrer = Referrer.Article(
                                uri,
                                item.articleId,
                            )
                        )
                    )
                }
            }

            val titleTextView = teaserLayout.findViewById<TextView>(R.id.title).apply {
                text = articleTitle
                typography.applyTextStyle(this, TextStyleName.ARTICLE_RECIRCULATION_TITLE)
            }

            val leadTextView = teaserLayout.findViewById<TextView>(R.id.lead).apply {
                text = component.text?.value
                typography.applyTextStyle(this, TextStyleName.ARTICLE_RECIRCULATION_LEAD)
            }

            // Called after both texts are set, because the budget depends on the title's line
            // count. For example, with the default of 3 lines, a 2-line title leaves the lead 1
            // line, and a 3-line title hides the lead.
            reduceLines(titleTextView, leadTextView)

            teaserLayout.findViewById<TextView>(R.id.timestamp).apply {
                typography.applyTextStyle(this, TextStyleName.ARTICLE_RECIRCULATION_TIMESTAMP)
                // A teaser without changes shows an empty timestamp. Both published and updated
                // must be strings that ZonedDateTime.parse accepts, otherwise bind throws
                // DateTimeParseException.
                text = component.changes
                    ?.let {
                        val published = ZonedDateTime.parse(it.published)
                        timestampFormatter.format(published, ZonedDateTime.parse(it.updated))
                    }
                    ?: ""
            }

            teaserLayout.findViewById<TextView>(R.id.label).apply {
                val labelText = component.label?.value
                text = labelText
                // The content description is set only when a label exists and is lowercased using
                // the device's default locale.
                labelText?.let { contentDescription = it.lowercase(Locale.getDefault()) }
                typography.applyTextStyle(this, TextStyleName.ARTICLE_RECIRCULATION_LABEL)
            }

            val imageView = teaserLayout.findViewById<ImageView>(R.id.image)

            // Without an image asset, nothing is loaded, and the ImageView keeps whatever the row
            // layout gives it.
            component.image?.imageAsset?.let { imageAsset ->
                imageSelectionStrategy
                    .apply(imageAsset.urls)
                    .also { imageData ->
                        imageLoader
                            .load(imageData.url)
                            .centerCrop()
                            .into(imageView)
                    }
            }

            articleList.addView(teaserLayout)
        }
    }

    /**
     * The lead gets at most maxLines minus the title's line count, and it is hidden when nothing
     * is left.
     */
    private fun reduceLines(mainText: TextView, secondaryText: TextView, maxLines: Int = 3) {
        val layout = mainText.layout
        when {
            // The line count is only meaningful once the TextView has a layout, so the reduction
            // runs immediately only in that case.
            layout != null ->
                linesReducer(secondaryText, mainText.lineCount, maxLines)

            else -> mainText.performAfterLayout {
                linesReducer(secondaryText, mainText.lineCount, maxLines)
            }
        }
    }
}
