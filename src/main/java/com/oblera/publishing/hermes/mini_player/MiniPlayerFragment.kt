/*
 * Fragment that gets its dependencies injected on attach, inflates the mini player layout, and
 * ties the view model's flows to the bar's views while its view is at least STARTED. The view
 * model comes from the injected factory. The pager holds no more than one page, the current
 * content. Clicks on that page come back through onMiniPlayerViewClicked, and route actions from
 * the router become openAsset calls on the view model.
 */
package com.oblera.publishing.hermes.mini_player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.mini_player.adapter.MiniPlayerViewPagerAdapter
import com.oblera.publishing.hermes.mini_player.config.MiniPlayerConfig
import com.oblera.publishing.hermes.mini_player.databinding.FragmentMiniPlayerBinding
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoContentData
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoThumbnailContentData
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.control.MobileMediaLifecycleObserver
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.playback.route.MegaPlayerRouteUriCreator
import com.oblera.publishing.hermes.playback.route.OpenMediaAction
import com.oblera.publishing.hermes.routing.RouteAction
import com.oblera.publishing.hermes.routing.RouteActionConsumer
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

import dagger.android.support.AndroidSupportInjection

import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * The now-playing bar at the bottom of [com.oblera.publishing.hermes.new_ui.MainActivity]: what
 * plays, play and pause, its progress, and close (or Cast while a Cast device is there). The media
 * links that the router resolves to actions ([MiniPlayerRouteAction], [OpenMediaAction]) start
 * here.
 */
class MiniPlayerFragment : Fragment(), RouteActionConsumer, MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener {

    @Inject
    lateinit var miniPlayerViewModelFactory: MiniPlayerViewModelFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Called on every visibility emission to show or hide the whole bar.
     */
    @Inject
    lateinit var animator: MiniPlayerAnimator

    @Inject
    lateinit var pipViewHelper: PipViewHelper

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var mediaControllerManager: MediaControllerManager

    @Inject
    lateinit var castSessionAvailabilityProvider: CastSessionAvailabilityProvider

    @Inject
    lateinit var playbackStateProvider: PlaybackStateProvider

    /**
     * Added to the view's lifecycle, not the fragment's, so it follows each view that is created.
     */
    @Inject
    lateinit var mediaLifecycleObserver: MobileMediaLifecycleObserver

    /**
     * Only isCastButtonEnabled is read, and it gates the Cast button.
     */
    @Inject
    lateinit var miniPlayerConfig: MiniPlayerConfig

    /**
     * Given a list of zero or one item each time contentData emits.
     */
    @Inject
    lateinit var adapter: MiniPlayerViewPagerAdapter

    @Inject
    lateinit var router: Router

    /**
     * Created lazily on first access, which happens in onViewCreated, after onAttach has injected
     * the factory; an earlier read would hit an uninitialised lateinit.
     */
    private val viewModel: MiniPlayerViewModel by viewModels { miniPlayerViewModelFactory }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets every lateinit field before the rest of the
        // fragment's creation runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMiniPlayerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is a local, so no view references outlive this view.
        val binding = FragmentMiniPlayerBinding.bind(view)
        viewLifecycleOwner.lifecycle.addObserver(mediaLifecycleObserver)
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through submitList.
        binding.viewPager.isUserInputEnabled = false
        binding.miniPlayerPlayPause.setOnClickListener { viewModel.playPauseClick() }
        binding.miniPlayerClose.setOnClickListener { viewModel.closeClick() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and are relaunched
            // when it returns, so the bar picks up the latest values. Each flow runs in its own
            // launch, so one collector never waits on another.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.visibility.collect {
                        // Any state other than Visible hides the bar.
                        if (it == MiniPlayerViewModel.MiniPlayerVisibility.Visible) animator.showMiniPlayer() else animator.hideMiniPlayer()
                    }
                }
                // listOfNotNull turns null content into an empty list, which clears the pager; any
                // other value becomes a one-item list.
                launch { viewModel.contentData.collect { adapter.submitList(listOfNotNull(it)) } }
                launch {
                    viewModel.buttonState.collect {
                        // PAUSE shows the pause label; every other state shows play.
                        binding.miniPlayerPlayPause.setText(
                            if (it == MiniPlayerViewModel.ButtonState.PAUSE) R.string.mini_player_pause else R.string.mini_player_play,
                        )
                    }
                }
                launch {
                    viewModel.progress.collect { (position, duration) ->
                        binding.miniPlayerProgress.max = duration.coerceAtLeast(1)
                        binding.miniPlayerProgress.progress = position
                    }
                }
                launch { viewModel.adLabelVisibility.collect { binding.miniPlayerAdLabel.isVisible = it } }
                launch {
                    viewModel.castCloseButtonState.collect {
                        // Cast shows only when the view model asks for it and the config allows
                        // it; otherwise close shows. Exactly one of the two is visible, so CAST
                        // with Cast disabled leaves close showing.
                        val cast = it == MiniPlayerViewModel.CastCloseButtonState.CAST && miniPlayerConfig.isCastButtonEnabled
                        binding.miniPlayerCast.isVisible = cast
                        binding.miniPlayerClose.isVisible = !cast
                    }
                }
            }
        }
    }

    /** A video opens its screen; other media open the mega player. */
    override fun onMiniPlayerViewClicked(data: MiniPlayerContentData) {
        // Both video types open the overlay using their asset id and provider; any other content
        // opens the mega player's URI through the router.
        if (data is MiniPlayerVideoContentData || data is MiniPlayerVideoThumbnailContentData) {
            viewModel.openVideoOverlay(requireContext(), data.assetId, data.assetProvider)
        } else {
            router.navigateTo(requireContext(), NavigationData(MegaPlayerRouteUriCreator.createMegaPlayerUri()))
        }
    }

    override fun consume(action: RouteAction) {
        // Only these two action types are handled, and any other route action is ignored. Both
        // pass their urn, provider and optional startFrom through unchanged.
        when (action) {
            is MiniPlayerRouteAction -> viewModel.openAsset(action.urn, action.provider, action.startFrom)
            is OpenMediaAction -> viewModel.openAsset(action.urn, action.provider, action.startFrom)
        }
    }
}
