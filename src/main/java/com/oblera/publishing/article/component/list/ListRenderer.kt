/*
 * Renders every list in one layout whose root is a LinearLayout, rebuilt on each bind with one
 * inflated row per item. Typography and link attributes come from theme and are handed to each
 * holder when it is created, so theme must run before the first view is inflated. Each row gets a
 * marker, either the item's 1-based number or the configured bullet, and the item text with its
 * links made clickable.
 */
package com.oblera.publishing.article.component.list

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.hermes.typography.Typography

/** Renders an article's lists: a row a item, with its bullet or number. */
class ListRenderer(private val listConfiguration: ListConfiguration) : BaseLayoutRenderer<ListComponentState>() {

    private lateinit var typography: Typography
    private lateinit var linkAttributes: LinkAttributes

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        linkAttributes = articleTheme.linkAttributes
    }

    override fun getItemViewType(componentState: ListComponentState, position: Int): Int = R.layout.component_list

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<ListComponentState> =
        ListViewHolder(inflatedView, typography, linkAttributes, listConfiguration)

    private class ListViewHolder(
        itemView: View,
        private val typography: Typography,
        private val linkAttributes: LinkAttributes,
        private val listConfiguration: ListConfiguration,
    ) : ComponentViewHolder<ListComponentState>(itemView) {
        // The layout's root must itself be a LinearLayout, or this cast throws when the holder is
        // created.
        private val list = itemView as LinearLayout

        override fun bind(item: ListComponentState) {
            // Rows from an earlier bind of this recycled view are dropped first, or items would
            // pile up.
            list.removeAllViews()
            item.items.forEachIndexed { index, text ->
                val row = LayoutInflater.from(itemView.context).inflate(R.layout.item_list, list, false)
                val order = row.findViewById<TextView>(R.id.textViewOrder)
                val textView = row.findViewById<TextView>(R.id.textViewText)
                // The third item of an ordered list reads "3.".
                typography.applyTextStyle(if (item.ordered) "${index + 1}." else listConfiguration.bullet, order, "ARTICLE_LIST_BULLET")
                typography.applyTextStyle(text, textView, "ARTICLE_LIST_TEXT")
                linkAttributes.applyLinkMovementMethod(textView)
                list.addView(row)
            }
        }
    }
}
