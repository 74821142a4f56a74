/*
 * Renders a carousel component as a nested list of podcast items and keeps its scroll place inside
 * the bound state. On construction it creates a resolver that reports back to this holder and an
 * adapter built through the factory. `bind` submits the children and scrolls to the stored
 * position and offset. The scroll listener writes the first visible position and its edge back
 * into the same state object. When a child reports a change, the holder forwards its own position
 * upward, stops the global player and resets every other episode to its default type.
 */
package com.oblera.publishing.hermes.podcasts.components

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.podcast.PodcastClickListener
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.podcasts.adapter.PodcastComponentItemResolver
import com.oblera.publishing.hermes.ui.common.widget.NoChangeItemAnimator
import io.oblera.svp.player.exo.manager.PlayerManager

class CarouselViewHolder(
	itemView: View,
	itemsAdapterFactory: CarouselGenericAdapterFactory,
	typography: Typography,
	loginClickListener: LoginClickListener,
	lifecycle: Lifecycle,
	commonApiConfig: CommonApiConfig,
	podcastClickListener: PodcastClickListener,
	private val playerManager: PlayerManager,
	private val parentNotifyItemChangedListener: NotifyItemChangedListener,
	podcastImageProvider: PodcastImageProvider
) : ComponentViewHolder<CarouselComponentState>(itemView), NotifyItemChangedListener {

	/**
	 * The inflated root must be a RecyclerView, or this cast throws during construction.
	 */
	private val recycler = itemView as RecyclerView
	/**
	 * Set only by bind; the scroll listener reads it, so a scroll event before the first bind
	 * would throw UninitializedPropertyAccessException.
	 */
	private lateinit var item: CarouselComponentState

	/**
	 * Passing this holder as the change listener routes child changes into notifyViewHolderChanged
	 * below.
	 */
	private val podcastComponentItemResolver = PodcastComponentItemResolver(
		typography,
		this,
		loginClickListener,
		lifecycle,
		commonApiConfig,
		podcastClickListener,
		playerManager,
		podcastImageProvider,
		true,
	)

	private val itemsAdapter: ListAdapter<Item, ItemViewHolder<Item>> =
		itemsAdapterFactory.createAdapter(listOf(podcastComponentItemResolver))

	init {
		recycler.adapter = itemsAdapter
		recycler.itemAnimator = NoChangeItemAnimator()

		recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				val linearLayoutManager =
					getLinearLayoutManger(recycler)
				// When nothing is visible this is RecyclerView.NO_POSITION, so findViewByPosition
				// finds no view and the offset falls back to 0.
				item.position = linearLayoutManager.findFirstVisibleItemPosition()
				item.offset =
					linearLayoutManager.findViewByPosition(item.position)?.let {
						// The offset excludes the item's start margin; for example, left 40 with
						// marginStart 16 stores 24.
						it.left - (it.layoutParams as RecyclerView.LayoutParams).marginStart
					} ?: 0
			}
		})
	}

	override fun bind(item: CarouselComponentState) {
		this.item = item
		// The state object is mutated by the scroll listener, so the position saved while
		// scrolling is what the next bind of the same state restores.
		itemsAdapter.submitList(item.podcasts)
		// Requires a LinearLayoutManager, otherwise the cast in getLinearLayoutManger throws.
		getLinearLayoutManger(recycler)
			.scrollToPositionWithOffset(item.position, item.offset)
	}

	override fun notifyViewHolderChanged(position: Int) {
		// Reports this holder's own adapter position to the parent, not the child index it
		// received.
		parentNotifyItemChangedListener.notifyViewHolderChanged(adapterPosition)
		// Any global session's player is halted with playWhenReady cleared before stop.
		playerManager.globalSession.value?.let {
			it.player.value.let {
				it.playWhenReady = false
				it.stop()
			}
		}
		// States are changed in place, and notifyItemChanged forces each affected row to redraw.
		// Items that are not episodes are skipped, as is the one at the reported position.
		itemsAdapter.currentList.forEachIndexed { index, podcastComponentState ->
			if (position != index) {
				(podcastComponentState as? PodcastEpisodeComponentState)?.let {
					it.type = PodcastEpisodeType.DEFAULT
					itemsAdapter.notifyItemChanged(index)
				}
			}
		}
	}

	private fun getLinearLayoutManger(recycler: RecyclerView): LinearLayoutManager =
		recycler.layoutManager as LinearLayoutManager
}
