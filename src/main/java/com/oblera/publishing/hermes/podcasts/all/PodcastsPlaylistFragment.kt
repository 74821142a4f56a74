/*
 * Shows a podcast playlist in a RecyclerView, with a progress bar and an error label driven by
 * three flows from PodcastsPlaylistViewModel. Dependencies are injected in onCreate, and the view
 * model is built by the injected factory on first access, so injection must come first.
 * onViewCreated attaches an adapter from GenericAdapterFactory and starts collectors tied to the
 * view lifecycle that push loading, list and error state into the binding. As the item change
 * listener, the fragment halts the global player session and resets the other episode rows.
 */
package com.oblera.publishing.hermes.podcasts.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ListAdapter
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.databinding.FragmentPodcastPlaylistBinding
import com.oblera.publishing.hermes.ui.common.widget.NoChangeItemAnimator
import com.oblera.publishing.setVisible
import dagger.android.support.AndroidSupportInjection
import io.oblera.svp.player.exo.manager.PlayerManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

class PodcastsPlaylistFragment :
    Fragment(R.layout.fragment_podcast_playlist),
    NotifyItemChangedListener {

    private val args: PodcastsPlaylistFragmentArgs by navArgs()
    private var _binding: FragmentPodcastPlaylistBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, when _binding is
     * null.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var itemsAdapterFactory: GenericAdapterFactory

    @Inject
    lateinit var podcastsPlaylistViewModelFactory: PodcastsPlaylistViewModelFactory

    @Inject
    lateinit var playerManager: PlayerManager

    private lateinit var itemsAdapter: ListAdapter<Item, ItemViewHolder<Item>>

    internal val viewModel: PodcastsPlaylistViewModel
        by viewModels{
            podcastsPlaylistViewModelFactory
        }

    val playListId: String
        get() = args.playlistId

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit fields are set before the view model or
        // adapter is first needed.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPodcastPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        // The factory's result is cast to the ListAdapter type that submitList and currentList
        // below rely on.
        itemsAdapter = itemsAdapterFactory.createAdapter() as ListAdapter<Item, ItemViewHolder<Item>>
        binding.recyclerView.adapter = itemsAdapter

        // Each collector pauses while the view is below STARTED and is cancelled when the view
        // lifecycle ends, so binding is read only while it is set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isLoading().collect {
                binding.progressBar.setVisible(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getDataSate().collect {
                itemsAdapter.submitList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isError().collect {
                binding.textViewError.setVisible(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Stops the current playback and resets every other podcast episode to its default state.
    override fun notifyViewHolderChanged(position: Int) {
        val session = playerManager.globalSession.value
        // With no active global session, only the row reset below happens.
        if(session != null){
            session.player.value.playWhenReady = false
            session.player.value.stop()
        }

        itemsAdapter.currentList.forEachIndexed { index, item ->
            if(position == index) return@forEachIndexed
            (item as? PodcastEpisodeComponentState)?.let {
                it.type = PodcastEpisodeType.DEFAULT
                // The state is changed in place, so notifyItemChanged is what makes the adapter
                // rebind that row; for example, with position 2 in a five-item list, rows 0, 1, 3
                // and 4 are rebound if they are episodes.
                itemsAdapter.notifyItemChanged(index)
            }
        }
    }
}
