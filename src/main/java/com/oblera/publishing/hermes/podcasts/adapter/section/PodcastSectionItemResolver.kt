/*
 * Resolves podcast section items to layouts and builds their view holders for a RecyclerView.
 * getItemViewType claims only PodcastSectionComponentState items and answers null for anything
 * else. It uses the layout resource id itself as the view type, and onCreateViewHolder inflates
 * that same id, so the two methods must agree on the set of layouts. Section holders receive the
 * shared click listener, while separators get a holder whose bind does nothing.
 */
package com.oblera.publishing.hermes.podcasts.adapter.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionComponentState
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.CurrentlyListening
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.RecentlyAdded
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.Remote
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType.Separator

class PodcastSectionItemResolver(
    private val podcastSectionClickListener: PodcastSectionClickListener
) : ItemResolver {

    override fun getItemViewType(
        item: Item,
        position: Int,
        total: Int
    ): Int? {
        // The inner when is an expression without an else, so a new section type fails to compile
        // until it is mapped here.
        return when (item) {
            is PodcastSectionComponentState -> when (item.type) {
                is Remote,
                is CurrentlyListening,
                is RecentlyAdded -> R.layout.component_podcast_section

                Separator -> R.layout.component_podcast_separator
            }

            else -> null
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.component_podcast_section -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                PodcastSectionViewHolder(view, podcastSectionClickListener)
            }

            R.layout.component_podcast_separator -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                // Separators carry no data, so bind is left empty.
                object : ComponentViewHolder<ComponentState>(view) {
                    override fun bind(item: ComponentState) {
                    }

                }
            }

            else -> {
                // A view type other than the two layouts returned above is rejected.
                throw IllegalArgumentException()
            }
        }
    }
}
