/*
 * Maps carousel states to the carousel layout and creates their view holders, passing each
 * dependency through to the holder. getItemViewType returns the layout resource itself as the view
 * type, or null for any other item. onCreateViewHolder inflates that view type directly, so the
 * layout's root must be a RecyclerView for the holder's cast to succeed.
 */
package com.oblera.publishing.hermes.podcasts.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.podcast.PodcastClickListener
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.podcasts.R
import io.oblera.svp.player.exo.manager.PlayerManager

/**
 * An [ItemResolver] for [CarouselComponentState].
 */
public class PodcastCarouselComponentItemResolver(
	private val genericAdapterFactory: CarouselGenericAdapterFactory,
	private val typography: Typography,
	private val loginClickListener: LoginClickListener,
	private val lifecycle: Lifecycle,
	private val commonApiConfig: CommonApiConfig,
	private val podcastClickListener: PodcastClickListener,
	private val playerManager: PlayerManager,
	private val parentNotifyItemChangedListener: NotifyItemChangedListener,
	private val podcastImageProvider: PodcastImageProvider
) : ItemResolver {
	/**
	 * Only the item's type decides the result; position and total do not affect it.
	 */
	override fun getItemViewType(item: Item, position: Int, total: Int): Int? =
		if (item is CarouselComponentState) {
			R.layout.component_carousel
		} else {
			null
		}

	/**
	 * A new holder, and through the factory a new nested adapter, is built for each created view.
	 */
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
		items: List<Item>
	): RecyclerView.ViewHolder =
		CarouselViewHolder(
			LayoutInflater.from(parent.context).inflate(viewType, parent, false),
			genericAdapterFactory,
			typography,
			loginClickListener,
			lifecycle,
			commonApiConfig,
			podcastClickListener,
			playerManager,
			parentNotifyItemChangedListener,
			podcastImageProvider
		)
}
