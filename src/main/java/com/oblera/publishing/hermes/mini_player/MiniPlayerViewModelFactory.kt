/*
 * Injectable ViewModelProvider.Factory that holds the eleven dependencies of the mini player's
 * view model and passes them to MiniPlayerViewModel. Dagger builds it through its constructor. The
 * fragment hands it to viewModels, so create runs only when no view model is stored yet, not each
 * time a view is created.
 */
package com.oblera.publishing.hermes.mini_player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavBackgroundColorProvider
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.StreamMediaRepository
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.TabBarTextColorProvider

import javax.inject.Inject

/** Makes the [MiniPlayerViewModel] of the mini player's fragment. */
class MiniPlayerViewModelFactory @Inject constructor(
    private val playbackStateProvider: PlaybackStateProvider,
    private val currentMediaProvider: CurrentMediaProvider,
    private val miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
    private val castSessionAvailabilityProvider: CastSessionAvailabilityProvider,
    private val adEventProvider: AdEventProvider,
    private val bottomNavBackgroundColorProvider: BottomNavBackgroundColorProvider,
    private val mediaManager: MediaManager,
    private val tabBarTextColorProvider: TabBarTextColorProvider,
    private val miniPlayerTextColorProvider: MiniPlayerTextColorProvider,
    private val router: Router,
    private val streamMediaRepository: StreamMediaRepository,
) : ViewModelProvider.Factory {

    /**
     * The arguments are positional and must follow the order of MiniPlayerViewModel's constructor.
     * modelClass is ignored, so the cast holds only when the caller asks for MiniPlayerViewModel,
     * as the fragment's delegate does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MiniPlayerViewModel(
            playbackStateProvider,
            currentMediaProvider,
            miniPlayerVisibilityManager,
            castSessionAvailabilityProvider,
            adEventProvider,
            bottomNavBackgroundColorProvider,
            mediaManager,
            tabBarTextColorProvider,
            miniPlayerTextColorProvider,
            router,
            streamMediaRepository,
        ) as T
}
