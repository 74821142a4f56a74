/*
 * Binds an image state to a recycled item view. The container takes the state's aspect ratio when
 * it has one, and the image loader fetches the URL center-cropped into the image view. Caption and
 * byline are hidden when blank, and a tap on the image passes the activity, the state and this
 * holder to the action listener.
 */
package com.oblera.publishing.article.component.image

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.article.view.AspectRatioFrameLayout
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

/** An article image with its caption and byline; a tap hands the image to the action listener. */
class ImageHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val componentActionListener: ComponentActionListener,
) : ComponentViewHolder<ImageComponentState>(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    private val container: AspectRatioFrameLayout = itemView.findViewById(R.id.imageViewContainer)
    /**
     * Public so the renderer can style the caption and byline right after inflation.
     */
    val caption: TextView = itemView.findViewById(R.id.textViewCaption)
    val byline: TextView = itemView.findViewById(R.id.textViewByline)

    override fun bind(item: ImageComponentState) {
        item.aspectRatio?.let(container::setAspectRatio)
        // Alt text is read out first; without it the caption stands in, and with neither the
        // description is null.
        imageView.contentDescription = item.altText ?: item.caption
        imageLoader.load(item.imageUrl).centerCrop().into(imageView)
        caption.text = item.caption
        caption.visibility = if (item.caption.isNullOrBlank()) View.GONE else View.VISIBLE
        byline.text = item.byline
        byline.visibility = if (item.byline.isNullOrBlank()) View.GONE else View.VISIBLE
        imageView.setOnClickListener { view ->
            componentActionListener.onClick(view.context as Activity, item, this)
        }
    }
}
