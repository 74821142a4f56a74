/*
 * Binds one related-article state to a teaser row: title, lead, timestamp, label and image, plus a
 * click that navigates to that article. Views are resolved once when the holder is built and
 * reused across binds. After the text and styles are set, the title's line count decides how many
 * lines the lead may use within a shared limit of three. When the title has not been laid out yet,
 * this waits for its first layout.
 */
package com.oblera.publishing.article.component.relatedteasers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.findViewById
import com.oblera.publishing.hermes.ui.common.extensions.performAfterLayout
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

internal class RelatedArticleViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val typography: Typography,
    private val navigationClickListener: NavigationClickListener
) : ComponentViewHolder<RelatedArticleComponentState>(itemView) {

    /**
     * The row's root view must be a ViewGroup; any other root type throws when the holder is
     * built.
     */
    private val rootContainer = itemView as ViewGroup
    /**
     * Resolved once per holder and reused for every later bind of a recycled row.
     */
    private val titleTextView: TextView = findViewById(R.id.title)
    private val leadTextView: TextView = findViewById(R.id.lead)
    private val timestampTextView: TextView = findViewById(R.id.timestamp)
    private val labelTextView: TextView = findViewById(R.id.label)
    private val imageView: ImageView = findViewById(R.id.image)

    // Gives the secondary text whatever lines the main text leaves free out of maxLines
    private val linesReducer: (TextView, Int, Int) -> Unit = { textView, mainTextLines, maxLines ->
        val remainingLines = maxLines - mainTextLines
        if (remainingLines > 0) {
            // With the default limit of three, a two-line title leaves the lead exactly one line.
            textView.maxLines = remainingLines
            textView.visibility = View.VISIBLE
        } else {
            // A title that fills three or more lines hides the lead entirely.
            textView.visibility = View.GONE
        }
    }

    override fun bind(item: RelatedArticleComponentState) {
        titleTextView.text = item.title
        leadTextView.text = item.text
        timestampTextView.text = item.dateString
        labelTextView.text = item.label
        // Accessibility services read the lower-case label rather than the displayed text.
        labelTextView.contentDescription = item.labelLowerCase
        // A null imageUrl is loaded too: the loader cancels the row's earlier request and clears
        // the image view, so a recycled row shows no picture of another article.
        imageLoader.load(item.imageUrl)
            .centerCrop()
            .into(imageView)
        // Styles are set on every bind, before the line reduction that reads the title's line
        // count.
        typography.applyTextStyle(titleTextView, TextStyleName.ARTICLE_RECIRCULATION_TITLE)
        typography.applyTextStyle(leadTextView, TextStyleName.ARTICLE_RECIRCULATION_LEAD)
        typography.applyTextStyle(timestampTextView, TextStyleName.ARTICLE_RECIRCULATION_TIMESTAMP)
        typography.applyTextStyle(labelTextView, TextStyleName.ARTICLE_RECIRCULATION_LABEL)

        // A blank label hides the label view. This includes the empty string the converter uses
        // when the label is missing.
        labelTextView.visibility = if (item.label.isBlank()) View.GONE else View.VISIBLE

        // The title is the main text and the lead the secondary one, within the default limit of
        // three lines.
        reduceLines(titleTextView, leadTextView)
        // The listener is replaced on each bind, so a click always navigates with the currently
        // bound item's URL and title and uses its article id as referrer.
        rootContainer.setOnClickListener {
            navigationClickListener.onClick(
                view = itemView,
                navigationData = NavigationData(
                    url = item.url,
                    title = item.title,
                    referrer = Referrer.Article(item.url, item.articleId)
                )
            )
        }
    }

    private fun reduceLines(
        mainText: TextView,
        secondaryText: TextView,
        maxLines: Int = 3
    ) {
        // Without a layout the title's line count reads zero, which would give the lead all three
        // lines, so the reduction is deferred.
        if (mainText.layout != null) {
            linesReducer(secondaryText, mainText.lineCount, maxLines)
        } else {
            mainText.performAfterLayout {
                linesReducer(secondaryText, mainText.lineCount, maxLines)
            }
        }
    }
}
