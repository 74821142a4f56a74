/*
 * Binds a TeaserComponentState to the teaser layout: it shows the title, toggles the paywall logo
 * and, when the state has a url, opens that url through the navigation listener with the article
 * as referrer.
 */
package com.oblera.publishing.article.component.teaser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer

class TeaserViewHolder(
    itemView: View,
    internal val navigationClickListener: NavigationClickListener
) : ComponentViewHolder<TeaserComponentState>(itemView) {

    /**
     * These three views are internal so TeaserRenderer can style them after inflation.
     */
    internal val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
    internal val textViewLabel = itemView.findViewById<TextView>(R.id.authorLabel)
    internal val line = itemView.findViewById<View>(R.id.line)
    private val paywallLogo = itemView.findViewById<ImageView>(R.id.paywallLogo)

    override fun bind(item: TeaserComponentState) {
        textViewTitle.text = item.title
        paywallLogo.visibility = if (item.paywall) View.VISIBLE else View.GONE
        // Clearing first matters when the holder is bound again: a state with a null url would
        // otherwise keep the previous teaser's click target.
        itemView.setOnClickListener(null)
        item.url?.let { uri ->
            itemView.setOnClickListener {
                navigationClickListener.onClick(
                    itemView,
                    NavigationData(
                        url = uri,
                        title = item.title,
                        referrer = Referrer.Article(item.articleUrl, item.articleId)
                    )
                )
            }
        }
    }
}
