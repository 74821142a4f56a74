/*
 * Fills a podcast section row with a title, an optional body text and an optional see-more button.
 * bind chooses the contents from the section type, and showMoreButton and hideMoreButton toggle
 * the seeMore button. A tap on that button hands the playlist id to the listener passed to the
 * constructor. Because a holder is reused across rows, each bind sets the visibility of the text
 * and the button again instead of relying on the state the layout was inflated with.
 */
package com.oblera.publishing.hermes.podcasts.adapter.section

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionComponentState
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.CurrentlyListening
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.RecentlyAdded
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.Remote
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.Separator
import com.oblera.publishing.hermes.ui.common.extensions.getContext

class PodcastSectionViewHolder(
    itemView: View,
    private val podcastSectionClickListener: PodcastSectionClickListener
) : ComponentViewHolder<PodcastSectionComponentState>(itemView) {
    override fun bind(item: PodcastSectionComponentState) {
        // Reset first, because an earlier bind of this recycled view may have hidden the text and
        // only some branches below hide it again.
        containerView.findViewById<TextView>(R.id.text).isVisible = true
        when (val type = item.type) {
            is CurrentlyListening -> {
                containerView.findViewById<TextView>(R.id.title).text =
                    getContext().getString(R.string.podcast_section_listening_title)
                // For example, an empty CurrentlyListening section shows the empty-state text,
                // while a non-empty one shows only the title.
                if (type.empty) {
                    containerView.findViewById<TextView>(R.id.text).text =
                        getContext().getString(R.string.podcast_section_listening_empty_text)
                } else {
                    containerView.findViewById<TextView>(R.id.text).isGone = true
                }

                if (item.showMoreButton) {
                    showMoreButton(type.id)
                } else {
                    hideMoreButton()
                }
            }

            is RecentlyAdded -> {
                containerView.findViewById<TextView>(R.id.title).text =
                    getContext().getString(R.string.podcast_section_latest_title)
                containerView.findViewById<TextView>(R.id.text).text =
                    getContext().getString(
                        R.string.podcast_section_recently_added_text,
                        type.companyName
                    )
                hideMoreButton()
            }

            is Remote -> {
                containerView.findViewById<TextView>(R.id.title).text = type.name
                containerView.findViewById<TextView>(R.id.text).isGone = true
                if (item.showMoreButton) {
                    // When showMoreButton is true but the id is null, the button is hidden, since
                    // there is no playlist to open.
                    type.id?.let { showMoreButton(it) } ?: hideMoreButton()
                } else {
                    hideMoreButton()
                }
            }

            Separator -> Unit
        }
    }

    private fun showMoreButton(playListId: String) {
        containerView.findViewById<MaterialButton>(R.id.seeMore).isVisible = true
        // The listener is replaced on each show, so it captures the id of the row bound now rather
        // than one bound earlier.
        containerView.findViewById<MaterialButton>(R.id.seeMore).setOnClickListener {
            podcastSectionClickListener.onPlaylistClick(playListId)
        }
    }

    private fun hideMoreButton() {
        containerView.findViewById<MaterialButton>(R.id.seeMore).isGone = true
    }
}
