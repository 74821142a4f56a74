/*
 * Shows a podcast list in a RecyclerView and switches between progress, content, empty and error
 * views according to the DataState in PodcastsState. Dagger injects the fields in onCreate, and
 * onViewCreated then attaches the presenter, builds the adapter and renders the current viewState.
 * When a Success state carries a non-empty list, it is submitted to the adapter and, if a
 * playlistId argument was passed, scrolled to the matching remote section. notifyViewHolderChanged
 * stops the global player session and resets every other episode row to the default type.
 */
package com.oblera.publishing.hermes.podcasts.list

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ListAdapter
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory
import com.oblera.publishing.hermes.mvp.BaseViewFragment
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.components.CarouselComponentState
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionComponentState
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.ui.common.extensions.setVisible
import com.oblera.publishing.hermes.ui.common.widget.NoChangeItemAnimator
import dagger.android.support.AndroidSupportInjection
import io.oblera.svp.player.exo.manager.PlayerManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_podcasts.*

class PodcastsFragment :
    BaseViewFragment<PodcastsState, PodcastsContract.Presenter>(R.layout.fragment_podcasts),
    NotifyItemChangedListener,
    PodcastsContract.View {

    // Assigned only in onViewCreated, so render, showContent and notifyViewHolderChanged must not
    // run before the view is created.
    private lateinit var itemsAdapter: ListAdapter<Item, ItemViewHolder<Item>>

    @Inject
    lateinit var itemsAdapterFactory: GenericAdapterFactory

    private lateinit var noResultsTextView: View

    @Inject
    lateinit var playerManager: PlayerManager

    private val args: PodcastsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noResultsTextView = view.findViewById(R.id.noResultsTextView)

        presenter.attachView(this)
        recyclerView.itemAnimator = NoChangeItemAnimator()
        // A pool size of zero for the view type keyed by the carousel layout id means carousel
        // holders that scroll away are not kept in the shared pool for reuse.
        recyclerView.recycledViewPool.setMaxRecycledViews(R.layout.component_carousel, 0)

        itemsAdapter = itemsAdapterFactory.createAdapter()
        recyclerView.adapter = itemsAdapter

        // This comes after the adapter is set, because a Success state submits its list to
        // itemsAdapter.
        render(viewState)
    }

    override fun initDefaultState() = PodcastsState()

    override fun render(newState: PodcastsState) {
        // Progress bar visibility is set here for every state, and the show* helpers below set it
        // again.
        progressBar.setVisible(newState.items is DataState.Progress)
        when (val itemStateData = newState.items) {
            is DataState.Progress -> showProgress()
            is DataState.Success -> {
                val itemsResult = itemStateData.value
                // A successful but empty list shows the no-results view rather than an empty
                // RecyclerView.
                if (itemsResult.isNotEmpty()) {
                    showContent(itemsResult)
                    // This runs on every Success render while the argument is present, so each new
                    // list scrolls to the playlist again.
                    args.playlistId?.let {
                        scrollToPlaylist(itemsResult, it)
                    }
                } else {
                    showEmpty()
                }
            }
            is DataState.Error -> showError()
        }
    }

    // position is the row that changed, and that row is skipped below.
    override fun notifyViewHolderChanged(position: Int) {
        // stop the current player
        playerManager.getGlobalSession().value?.let { session ->
            session.player.value.playWhenReady = false
            session.player.value.stop()
        }

        // disable play buttons
        itemsAdapter.currentList.forEachIndexed { index, item ->
            if (position != index) {
                val podcastItem = item as? PodcastEpisodeComponentState
                // HERO episodes keep their type. The item is mutated in place, so
                // notifyItemChanged is needed to rebind the row, because submitList would not see
                // the change.
                if (podcastItem != null && podcastItem.type != PodcastEpisodeType.HERO) {
                    podcastItem.type = PodcastEpisodeType.DEFAULT
                    itemsAdapter.notifyItemChanged(index)
                }

                val carouselItem = item as? CarouselComponentState
                // Every episode nested in a carousel is reset, HERO ones included, and the whole
                // carousel row is rebound.
                if(carouselItem != null) {
                    carouselItem.podcasts.forEach { podcast ->
                        (podcast as? PodcastEpisodeComponentState)?.let {
                            it.type = PodcastEpisodeType.DEFAULT
                        }
                    }
                    itemsAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun getTitle() = getString(R.string.podcast_title)

    private fun showProgress() {
        noResultsTextView.setVisible(false)
        recyclerView.setVisible(false)
        progressBar.setVisible(true)
        textViewError.setVisible(false)
    }

    private fun showEmpty() {
        noResultsTextView.setVisible(true)
        recyclerView.setVisible(false)
        progressBar.setVisible(false)
        textViewError.setVisible(false)
    }

    private fun showContent(data: List<ComponentState>) {
        noResultsTextView.setVisible(false)
        recyclerView.setVisible(true)
        progressBar.setVisible(false)
        textViewError.setVisible(false)
        itemsAdapter.submitList(data)
    }

    private fun showError() {
        noResultsTextView.setVisible(false)
        recyclerView.setVisible(false)
        progressBar.setVisible(false)
        textViewError.setVisible(true)
    }

    private fun scrollToPlaylist(items: List<ComponentState>, playlistId: String) {
        val networkPodcast = items
            .filterIsInstance<PodcastSectionComponentState>()
            .firstOrNull { (it.type as? PodcastSectionType.Remote)?.id == playlistId }
        // indexOf(null) gives -1 when nothing matches. index > 0 also skips position 0, which is
        // already at the top.
        val index = items.indexOf(networkPodcast)
        if (index > 0) {
            recyclerView.scrollToPosition(index)
        }
    }
}
