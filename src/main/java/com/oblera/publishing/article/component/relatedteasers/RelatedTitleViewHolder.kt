/*
 * Puts the title of a related-teasers heading state into the layout's title view.
 */
package com.oblera.publishing.article.component.relatedteasers

import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder

/** The heading above an article's related teasers. */
internal class RelatedTitleViewHolder(itemView: View) : ComponentViewHolder<RelatedTitleComponentState>(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)

    override fun bind(item: RelatedTitleComponentState) {
        title.text = item.title
    }
}
