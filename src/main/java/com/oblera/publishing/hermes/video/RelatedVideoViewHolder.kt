package com.oblera.publishing.hermes.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class RelatedVideoViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val relatedVideoClickListener: RelatedVideoClickListener,
) : ItemViewHolder<RelatedVideo>(itemView) {
    override fun bind(item: RelatedVideo) {
        with(containerView) {
            findViewById<TextView>(R.id.relatedVideoTitle).text = item.title
            findViewById<TextView>(R.id.relatedVideoSection).text = item.section
            findViewById<TextView>(R.id.relatedVideoDuration).text = item.duration.formatVideoDuration()
            // A null URL is loaded too: the loader cancels the row's earlier request and clears
            // the image view, so a recycled row shows no picture of another video.
            imageLoader.load(item.imageUrl)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.relatedVideoImage))
        }

        // The divider drawable is stored under the decorator tag key and set again on every bind.
        itemView.setTag(
            R.id.divider_decorator_tag,
            ContextCompat.getDrawable(context, R.drawable.related_videos_divider)
        )

        // The listener is replaced on each bind, so a click reports the item bound now.
        itemView.setOnClickListener {
            relatedVideoClickListener.onClick(item)
        }
    }
}
