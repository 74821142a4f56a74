/*
 * Supplies the mega player's view model factory to the Dagger graph. The provider takes ten
 * dependencies from the graph and closes over them in an anonymous factory. Each create call then
 * builds a new MegaPlayerViewModel from those same instances, so all view models made by one
 * factory share them.
 */
package com.oblera.publishing.hermes.mega_player.di

import androidx.lifecycle.ViewModel
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.mega_player.MegaPlayerViewModel
import com.oblera.publishing.hermes.mega_player.MegaPlayerViewModelFactory
import com.oblera.publishing.hermes.mega_player.sleep.SleepTimerDurationOptionsProvider
import com.oblera.publishing.hermes.mega_player.util.MegaPlayerDateFormatter
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.PodcastSpeedManager
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.sleep.SleepTimerManager
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import dagger.Module
import dagger.Provides

@Module
object MegaPlayerModule {

    /**
     * With no scope annotation, Dagger runs this for each injection of the factory, so every
     * injection site gets its own factory object.
     */
    @Provides
    fun provideMegaPlayerViewModelFactory(
        playbackStateProvider: PlaybackStateProvider,
        currentMediaProvider: CurrentMediaProvider,
        podcastEpisodeShareUrlProvider: PodcastEpisodeShareUrlProvider,
        podcastSpeedManager: PodcastSpeedManager,
        adEventProvider: AdEventProvider,
        publishedDateFormatter: MegaPlayerDateFormatter,
        mediaManager: MediaManager,
        experimentManager: ExperimentManager,
        sleepTimerManager: SleepTimerManager,
        sleepTimerDurationOptionsProvider: SleepTimerDurationOptionsProvider,
    ): MegaPlayerViewModelFactory = object : MegaPlayerViewModelFactory {
        // modelClass is never read: the result is always a MegaPlayerViewModel, and the cast to T
        // is unchecked, so a request for any other class fails only where the caller uses the
        // result.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MegaPlayerViewModel(
                playbackStateProvider,
                currentMediaProvider,
                podcastEpisodeShareUrlProvider,
                podcastSpeedManager,
                adEventProvider,
                publishedDateFormatter,
                mediaManager,
                experimentManager,
                sleepTimerManager,
                sleepTimerDurationOptionsProvider,
            ) as T
        }
    }

}
