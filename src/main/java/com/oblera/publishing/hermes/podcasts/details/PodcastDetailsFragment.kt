/*
 * Shows a podcast's episodes in a RecyclerView and keeps one episode active at a time. Injection
 * in onCreate supplies the view model factory, adapter factory and player manager. onViewCreated
 * then builds the adapter and starts three collectors that feed the progress bar, the list and the
 * error text from the view model. When an item reports a change, the shared player session is
 * stopped and every other episode is reset to its default state.
 */
package com.oblera.publishing.hermes.podcasts.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import androidx.recyclerview.widget.ListAdapter
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory
import com.oblera.publishing.hermes.fragment.BaseFragment
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.databinding.FragmentPodcastBinding
import com.oblera.publishing.hermes.ui.common.view.viewBinding
import com.oblera.publishing.hermes.ui.common.widget.NoChangeItemAnimator
import com.oblera.publishing.setVisible
import dagger.android.support.AndroidSupportInjection
import io.oblera.svp.player.exo.manager.PlayerManager
import kotlinx.coroutines.flow.collect
import javax.inject.Inject

class PodcastDetailsFragment : BaseFragment(R.layout.fragment_podcast), NotifyItemChangedListener {

    @Inject
    lateinit var podcastDetailsViewModelFactory: PodcastDetailsViewModelFactory
    /**
     * The factory is only read on first access, so the view model must not be touched before
     * injection in onCreate.
     */
    internal val viewModel: PodcastDetailsViewModel by viewModels { podcastDetailsViewModelFactory }
    private val args: PodcastDetailsFragmentArgs by navArgs()
    internal val binding by viewBinding(FragmentPodcastBinding::bind)
    /**
     * Assigned in onViewCreated, so notifyViewHolderChanged must not run before the view exists or
     * it throws.
     */
    private lateinit var itemsAdapter: ListAdapter<Item, ItemViewHolder<Item>>

    val podcastId: Long
        get() = args.podcastId

    val podcastProvider: String
        get() = args.provider

    @Inject
    lateinit var itemsAdapterFactory: GenericAdapterFactory

    @Inject
    lateinit var playerManager: PlayerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are filled before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            itemAnimator = NoChangeItemAnimator()
            itemsAdapter = itemsAdapterFactory.createAdapter()
            adapter = itemsAdapter
        }
        // Each collector suspends while the view is below STARTED and is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collect {
                binding.progressBar.setVisible(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dataSate.collect {
                itemsAdapter.submitList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isError.collect {
                binding.textViewError.setVisible(it)
            }
        }
    }

    override fun getTitle() = getString(R.string.podcast_title)

    override fun notifyViewHolderChanged(position: Int) {
        //On notifyViewHolderChanged we stop previous played episode and update state as not playing
        playerManager.globalSession.value?.let {
            // Nothing is stopped when no global session exists; otherwise playback is paused and
            // then stopped.
            it.player.value.playWhenReady = false
            it.player.value.stop()
        }
        //Reset every episode except the one at the given position to the default state
        itemsAdapter.currentList.forEachIndexed { index, item ->
            if (position != index) {
                (item as? PodcastEpisodeComponentState)?.run {
                    type = PodcastEpisodeType.DEFAULT
                    itemsAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
