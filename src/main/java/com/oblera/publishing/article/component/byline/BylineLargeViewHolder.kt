/*
 * Binds a byline state into a large layout that shows only the first author: the name, an optional
 * image that is loaded rounded or center-cropped, an optional title, and a click on the whole row
 * that reports the author. Views are looked up once when the holder is built. The title visibility
 * and the row click listener are set again on every bind, so a recycled row does not keep them
 * from its last author.
 */
package com.oblera.publishing.article.component.byline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.AuthorClickListener
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.centerRounded

internal class BylineLargeViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val roundedImage: Boolean = false,
    private val authorClickListener: AuthorClickListener,
) : ComponentViewHolder<BylineComponentState>(itemView) {

    private val authorImage = itemView.findViewById<ImageView>(R.id.authorImage)
    /**
     * Public so that the renderer can apply the large author and title text styles right after it
     * builds the holder.
     */
    val authorName: TextView = itemView.findViewById(R.id.authorName)
    val authorTitle: TextView = itemView.findViewById(R.id.authorLabel)

    override fun bind(item: BylineComponentState) {
        // Needs at least one author, because index 0 is read directly; any further authors in the
        // list are ignored by this layout.
        val author = item.authors[0]
        authorName.text = author.name
        if (!author.hasImage) {
            authorImage.visibility = View.GONE
        } else if (author.imageUrl != null) {
            authorImage.visibility = View.VISIBLE
            // roundedImage is fixed per holder by the constructor and picks centerRounded over
            // centerCrop for every image load.
            if (roundedImage) {
                imageLoader.load(author.imageUrl).centerRounded().into(authorImage)
            } else {
                imageLoader.load(author.imageUrl).centerCrop().into(authorImage)
            }
        }

        if (!author.hasTitle) {
            authorTitle.visibility = View.GONE
        } else {
            authorTitle.visibility = View.VISIBLE
            authorTitle.text = author.title
        }

        // The row only reacts to taps when the author has an email; otherwise the listener is
        // cleared, which drops any click left over from a previous bind.
        if (author.hasEmail) {
            itemView.setOnClickListener {
                authorClickListener.onClick(author)
            }
        } else {
            itemView.setOnClickListener(null)
        }

        // The accessibility text holds only this one author's name, formatted into the
        // byline_author_description resource.
        itemView.contentDescription = context.getString(R.string.byline_author_description, author.name)
    }
}
