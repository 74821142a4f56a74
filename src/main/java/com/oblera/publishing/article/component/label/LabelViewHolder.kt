/*
 * Binds label state to a recycled row, setting its text and accessibility description and whether
 * a tap opens the label's link.
 */
package com.oblera.publishing.article.component.label

import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer

public class LabelViewHolder(itemView: View, private val navigationClickListener: NavigationClickListener) :
    ComponentViewHolder<LabelComponentState>(itemView) {

    public val textView: TextView = itemView.findViewById(R.id.textView)

    override fun bind(item: LabelComponentState) {
        // With a uri, a tap sends navigation data to the listener, titled with the label text and
        // referring back to the uri and the article id.
        item.uri?.let { uri ->
            itemView.setOnClickListener {
                navigationClickListener.onClick(
                    itemView,
                    NavigationData(
                        url = uri,
                        title = item.text,
                        referrer = Referrer.Article(uri, item.articleId),
                    ),
                )
            }
        } ?: run {
            // Without a uri, the listener is removed and clicks are turned off, so a reused row
            // that was bound to a linked label stops responding.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }

        textView.text = item.text
        textView.contentDescription = item.contentDescription
    }
}
