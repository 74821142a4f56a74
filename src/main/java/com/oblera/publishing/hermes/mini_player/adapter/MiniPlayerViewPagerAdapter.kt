/*
 * Shows mini player items in a pager, with one view type, layout binding and view holder for each
 * of the four content subtypes. RecyclerView first asks getItemViewType for an item's type code.
 * onCreateViewHolder then inflates the matching binding and builds the holder. onBindViewHolder
 * casts the holder back to that subtype and binds the item. Every holder gets the same click
 * listener; video holders also get the playback and picture-in-picture collaborators. List updates
 * go through DiffUtil, which matches items by assetId.
 */
package com.oblera.publishing.hermes.mini_player.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerPodcastItemBinding
import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerTtsItemBinding
import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerVideoItemBinding
import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerVideoThumbnailItemBinding
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerPodcastContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerTtsContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoThumbnailContentData
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import javax.inject.Inject

/**
 * Every holder this adapter creates shares these injected instances, so one listener receives
 * clicks from all pages.
 */
class MiniPlayerViewPagerAdapter @Inject constructor(
    private val imageLoader: ImageLoader,
    private val miniPlayerViewClickListener: MiniPlayerViewClickListener,
    private val mediaControllerProvider: MediaControllerProvider,
    private val mediaControllerManager: MediaControllerManager,
    private val pipController: PipController,
    private val pipViewHelper: PipViewHelper,
    private val miniPlayerVisibilityManager: MiniPlayerVisibilityManager
) : ListAdapter<MiniPlayerContentData, MiniPlayerViewHolder>(DiffCallback()) {

    /**
     * The type codes come only from getItemViewType, so the else branch is reached only if that
     * mapping and this one drift apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniPlayerViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_PODCAST -> MiniPlayerPodcastViewHolder(
                LayoutMiniPlayerPodcastItemBinding.inflate(parent.layoutInflater(), parent, false),
                miniPlayerViewClickListener,
                imageLoader
            )
            ITEM_VIEW_TYPE_TTS -> MiniPlayerTtsViewHolder(
                LayoutMiniPlayerTtsItemBinding.inflate(parent.layoutInflater(), parent, false),
                miniPlayerViewClickListener,
                imageLoader
            )
            // Only the video holder gets the media controller, picture-in-picture and visibility
            // collaborators, and it gets no image loader.
            ITEM_VIEW_TYPE_VIDEO -> MiniPlayerVideoViewHolder(
                LayoutMiniPlayerVideoItemBinding.inflate(parent.layoutInflater(), parent, false),
                miniPlayerViewClickListener,
                mediaControllerProvider,
                mediaControllerManager,
                pipController,
                pipViewHelper,
                miniPlayerVisibilityManager
            )
            ITEM_VIEW_TYPE_VIDEO_THUMBNAIL -> MiniPlayerVideoThumbnailViewHolder(
                LayoutMiniPlayerVideoThumbnailItemBinding.inflate(
                    parent.layoutInflater(),
                    parent,
                    false
                ),
                miniPlayerViewClickListener,
                imageLoader
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast holds because getItemViewType gave this position the code for the same subtype.
     * Changing one mapping without the other throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: MiniPlayerViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MiniPlayerPodcastContentData -> (holder as MiniPlayerPodcastViewHolder).bind(item)
            is MiniPlayerTtsContentData -> (holder as MiniPlayerTtsViewHolder).bind(item)
            is MiniPlayerVideoContentData -> (holder as MiniPlayerVideoViewHolder).bind(item)
            is MiniPlayerVideoThumbnailContentData ->
                (holder as MiniPlayerVideoThumbnailViewHolder).bind(item)
        }
    }

    /**
     * This when is an expression with no else branch, so it compiles only while these four checks
     * cover every MiniPlayerContentData. A new subtype needs a constant, a holder and branches in
     * all three methods.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MiniPlayerPodcastContentData -> ITEM_VIEW_TYPE_PODCAST
            is MiniPlayerTtsContentData -> ITEM_VIEW_TYPE_TTS
            is MiniPlayerVideoContentData -> ITEM_VIEW_TYPE_VIDEO
            is MiniPlayerVideoThumbnailContentData -> ITEM_VIEW_TYPE_VIDEO_THUMBNAIL
        }
    }

    /**
     * Returns the same key that areItemsTheSame compares.
     */
    override fun getItemId(position: Int): Long = getItem(position).assetId

    /**
     * Only video holders get an extra recycle step, and it runs after the base class handling.
     */
    override fun onViewRecycled(holder: MiniPlayerViewHolder) {
        super.onViewRecycled(holder)
        (holder as? MiniPlayerVideoViewHolder)?.onViewRecycled()
    }

    /**
     * Items with the same assetId but changed fields count as one item that has changed. The page
     * is rebound in place instead of being removed and inserted again.
     */
    private class DiffCallback : DiffUtil.ItemCallback<MiniPlayerContentData>() {

        override fun areItemsTheSame(
            oldItem: MiniPlayerContentData,
            newItem: MiniPlayerContentData
        ): Boolean = oldItem.assetId == newItem.assetId

        /**
         * Uses equals. A subtype without its own equals compares by reference, so any new instance
         * counts as changed and is rebound.
         */
        override fun areContentsTheSame(
            oldItem: MiniPlayerContentData,
            newItem: MiniPlayerContentData
        ): Boolean = oldItem == newItem
    }

    /**
     * These codes never leave the adapter, so they only need to be distinct.
     */
    private companion object {
        private const val ITEM_VIEW_TYPE_PODCAST = 0
        private const val ITEM_VIEW_TYPE_TTS = 1
        private const val ITEM_VIEW_TYPE_VIDEO = 2
        private const val ITEM_VIEW_TYPE_VIDEO_THUMBNAIL = 3
    }

    /**
     * Receives the bound item of the page that was tapped.
     */
    interface MiniPlayerViewClickListener {
        fun onMiniPlayerViewClicked(data: MiniPlayerContentData)
    }
}
