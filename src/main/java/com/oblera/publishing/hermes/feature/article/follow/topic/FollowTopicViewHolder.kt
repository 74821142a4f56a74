/*
 * Binds a follow-topic state to an image, a styled text and a switch. bind styles the text, loads
 * the image, then rewires the switch for the current auth status. Logged in, checking follows and
 * unchecking unfollows through FollowListener; logged out, any flip only creates a login dialog.
 * Holders are recycled, so each bind replaces the previous item's listener.
 */
package com.oblera.publishing.hermes.feature.article.follow.topic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.createFollowTrackingInfo
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource

class FollowTopicViewHolder(
    itemView: View,
    private val typography: Typography,
    private val imageLoader: ImageLoader,
    private val followListener: FollowListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
) : ComponentViewHolder<FollowTopicComponentState>(itemView) {
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val message: TextView = itemView.findViewById(R.id.text)
    private val toggle: SwitchCompat = itemView.findViewById(R.id.toggle)
    override fun bind(item: FollowTopicComponentState) {
        val metadata = item.metadata
        typography.applyTextStyle(
            text = metadata.text,
            textView = message,
            variant = "EPISODE_PROMO_TEXT"
        )

        imageLoader.loadImage(
            view = image,
            source = ImageLoaderSource(metadata.imageUrl),
        )
        // Clearing the listener first keeps the isChecked assignment below from firing the
        // previous item's listener, which would otherwise follow or unfollow a topic on a recycled
        // row.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = item.enabled
        // When logged out, flipping the toggle calls no follow action: it asks the reader to log in.
        if (item.isLoggedIn) {
            toggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Only the follow call receives a Context; the unfollow call takes the item
                    // alone.
                    followListener.onFollowButtonClick(itemView.context, item.uiFollowItem)
                } else {
                    followListener.onFollowingButtonClick(item.uiFollowItem)
                }
            }
        } else {
            // Tracking info is computed once per bind and captured by the listener, not rebuilt on
            // each flip.
            val followTrackingInfo = item.uiFollowItem.createFollowTrackingInfo()
            // Both flip directions create the same ARTICLE dialog, ignoring the new checked value.
            toggle.setOnCheckedChangeListener { _, _ ->
                followLoginDialogFactory.create(FollowLoginDialogType.ARTICLE, followTrackingInfo)
            }
        }
    }
}
