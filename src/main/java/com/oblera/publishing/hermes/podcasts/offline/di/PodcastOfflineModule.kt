package com.oblera.publishing.hermes.podcasts.offline.di

import com.oblera.publishing.hermes.core.preferences.SpotlightStorage
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.podcasts.offline.spotlight.SpotlightOfflinePodcasts
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The app-wide pieces of podcast downloads: the offline podcasts' spotlight.
 */
@Module
object PodcastOfflineModule {

    @Provides
    @IntoSet
    fun provideSpotlightOfflinePodcasts(
        spotlightStorage: SpotlightStorage,
        experimentManager: ExperimentManager,
        downloadMediaManagerRepository: DownloadMediaManagerRepository,
    ): Spotlight = SpotlightOfflinePodcasts(spotlightStorage, experimentManager, downloadMediaManagerRepository)
}
