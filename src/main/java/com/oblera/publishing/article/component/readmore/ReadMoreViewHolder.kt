/*
 * Binds a read-more state into a vertical list. For each teaser it inflates a fresh row, wires
 * navigation on tap, fills the title, lead, timestamp, label and image, then appends the row. The
 * lead is trimmed so that title and lead together fit a line budget. That trimming needs the
 * title's laid-out line count, so it may run only after layout. The root must be a LinearLayout
 * holding an articleList container and a recirculationLabel.
 */
package com.oblera.publishing.article.component.readmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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

/**
 * Arguments: the secondary view, the main text's line count and the maximum lines for both
 * together.
 */
private typealias LinesReducer = (TextView, Int, Int) -> Unit

class ReadMoreViewHolder(
  itemView: View,
  private val imageLoader: ImageLoader,
  private val typography: Typography,
  private val navigationClickListener: NavigationClickListener,
  private val timestampFormatter: TimestampFormatter,
  private val imageSelectionStrategy: ImageSelectionStrategy
) : ComponentViewHolder<ReadMoreComponentState>(itemView) {

  /**
   * The cast throws if the inflated root is not a LinearLayout; the renderer also reaches the
   * header label through this field.
   */
  val rootLinearLayout = itemView as LinearLayout
  private val articleList: LinearLayout = rootLinearLayout.findViewById(R.id.articleList)
  private val layoutInflater: LayoutInflater = LayoutInflater.from(rootLinearLayout.context)

  // Gives the secondary text whatever lines the main text leaves of the maximum
  private val linesReducer: LinesReducer = { secondaryText, mainTextLines, maxLines ->
    val remainingLines = maxLines - mainTextLines
    if (remainingLines > 0) {
      // Example: with a maximum of 3 and a two-line title, the lead gets 1 line. A three-line
      // title leaves 0, so the lead is hidden.
      secondaryText.maxLines = remainingLines
      secondaryText.visibility = View.VISIBLE
    } else {
      secondaryText.visibility = View.GONE
    }
  }

  override fun bind(item: ReadMoreComponentState) {
    // Drops the rows from the previous bind, since each bind inflates new rows for all teasers.
    articleList.removeAllViews()

    val label = rootLinearLayout.findViewById<TextView>(R.id.recirculationLabel)
    label.text = item.title
    typography.applyTextStyle(label, TextStyleName.ARTICLE_READ_MORE_HEADER)

    item.teasers.forEach { teaser ->
      val recirculationItem = layoutInflater
        .inflate(R.layout.component_readmore_element, articleList, false) as ViewGroup

      val title = teaser.title?.value

      // A tap is wired only when the teaser has a safeUri. The referrer records that URI together
      // with the host article id.
      teaser.target?.safeUri?.let { safeUri ->
        recirculationItem.setOnClickListener {
          navigationClickListener.onClick(
            itemView,
            NavigationData(
              safeUri,
              title,
              referrer = Referrer.Article(safeUri, item.articleId)
            )
          )
        }
      }

      val titleView = recirculationItem.findViewById<TextView>(R.id.title).also {
        it.text = title
        typography.applyTextStyle(it, TextStyleName.ARTICLE_READ_MORE_TITLE)
      }

      // The lead view is optional in the row layout. A teaser without text gets empty text there,
      // and the lead is still trimmed against the title.
      recirculationItem.findViewById<TextView>(R.id.lead)?.let { leadTextView ->
        leadTextView.text = teaser.text?.value.orEmpty()
        typography.applyTextStyle(leadTextView, TextStyleName.ARTICLE_READ_MORE_LEAD)
        reduceLines(titleView, leadTextView)
      }

      val timestampView = recirculationItem.findViewById<TextView>(R.id.timestamp).also { tsTextView ->
        typography.applyTextStyle(tsTextView, TextStyleName.ARTICLE_READ_MORE_TIMESTAMP)
      }

      // Without changes the timestamp is empty. With them, both published and updated are parsed
      // as zoned date-times, and parse throws on a malformed value.
      val published = teaser.changes?.let {
        timestampFormatter.format(
          ZonedDateTime.parse(it.published),
          ZonedDateTime.parse(it.updated)
        )
      } ?: ""

      timestampView.text = published

      // A teaser with a label shows it and gives the row a lowercase content description; a teaser
      // without one hides the label view.
      recirculationItem.findViewById<TextView>(R.id.label)?.let { labelView ->
        teaser.label?.value?.let { label ->
          labelView.text = label
          recirculationItem.contentDescription = label.lowercase()
          typography.applyTextStyle(labelView, TextStyleName.ARTICLE_READ_MORE_LABEL)
          labelView.visibility = View.VISIBLE
        } ?: run { labelView.visibility = View.GONE }
      }

      val imageView = recirculationItem.findViewById<ImageView>(R.id.image)
      // With no image asset the image view is left as it is. Otherwise the strategy picks one URL
      // from the asset's set, and that image is loaded center-cropped.
      teaser.image?.imageAsset?.let { imageAsset ->
        val imageUrl = imageSelectionStrategy.apply(imageAsset.urls).url

        imageLoader.load(imageUrl)
          .centerCrop()
          .into(imageView)
      }

      articleList.addView(recirculationItem)
    }

  }

  /**
   * The default budget of 3 lines is shared by the title and the lead.
   */
  private fun reduceLines(mainText: TextView, secondaryText: TextView, maxLines: Int = 3) {
    // If view isn't yet laid out, there are no lineCount, so the entire layout must be done
    // before lines can be computed
    if (mainText.layout != null) {
      linesReducer(secondaryText, mainText.lineCount, maxLines)
    } else {
      // Waits until the title is laid out, so lineCount reflects its wrapped lines.
      mainText.performAfterLayout {
        linesReducer(secondaryText, mainText.lineCount, maxLines)
      }
    }
  }
}
