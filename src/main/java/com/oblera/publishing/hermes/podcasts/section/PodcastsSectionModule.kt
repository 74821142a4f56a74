/*
 * Dagger module that supplies the podcasts section screen with its graph. It pulls in the nested
 * Bindings and PodcastsCommonModule, binds PodcastsSectionFragment as the plain Fragment type, and
 * provides a ViewModel factory that captures every injected dependency and passes them to
 * PodcastsSectionViewModel. It also provides the fragment's Lifecycle and a
 * PodcastEpisodeClickListener. Because the fragment type is bound here, the fragment instance must
 * already be in the graph for the Fragment and Lifecycle bindings to work.
 */
package com.oblera.publishing.hermes.podcasts.section

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonModule
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController
import com.oblera.publishing.hermes.podcasts.common.currentlylistening.PodcastsCurrentlyListeningController
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListenerImpl
import com.oblera.publishing.hermes.podcasts.common.search.PodcastSearchSeriesUiCreator
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.section.controller.PodcastSectionController
import com.oblera.publishing.hermes.podcasts.section.mapper.PodcastEpisodeToContinueListeningEpisodeUiMapper
import com.oblera.publishing.hermes.podcasts.section.mapper.PodcastPlaylistDataMapper
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        PodcastsSectionModule.Bindings::class,
        PodcastsCommonModule::class
    ]
)
/**
 * Declared as an object so that Dagger can call its provide methods without creating a module
 * instance.
 */
internal object PodcastsSectionModule {

    @Module
    internal abstract class Bindings {

        /**
         * Any dependency that asks for a Fragment in this graph receives the
         * PodcastsSectionFragment.
         */
        @Binds
        abstract fun bindFragment(fragment: PodcastsSectionFragment): Fragment
    }

    /**
     * Dependencies are resolved once, when this factory is provided, and every ViewModel the
     * factory creates shares those same instances.
     */
    @Provides
    fun providePodcastListViewModelFactory(
        podcastsCommonController: PodcastsCommonController,
        podcastSectionController: PodcastSectionController,
        podcastsCurrentlyListeningController: PodcastsCurrentlyListeningController,
        podcastOfflineController: PodcastOfflineController,
        podcastEpisodeConverter: PodcastEpisodeConverter,
        authenticator: Authenticator,
        followRepository: FollowRepository,
        currentPodcastProvider: CurrentPodcastProvider,
        configuration: Configuration,
        mediaManager: MediaManager,
        downloadMediaFlow: DownloadMediaFlowProvider,
        experimentManager: ExperimentManager,
        podcastCuratedPlaylistController: PodcastCuratedPlaylistController,
        podcastEpisodeToContinueListeningEpisodeUiMapper: PodcastEpisodeToContinueListeningEpisodeUiMapper,
        podcastSearchSeriesUiCreator: PodcastSearchSeriesUiCreator,
        podcastPlaylistDataMapper: PodcastPlaylistDataMapper,
        mediaProgressRepository: MediaProgressRepository
    ): PodcastsSectionViewModelFactory =
        object : PodcastsSectionViewModelFactory {
            // Builds a PodcastsSectionViewModel whatever modelClass is asked for, so it should
            // only be used for that class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast to T cannot be checked at runtime because T is erased, so a mismatch
                // would only show up where the caller uses the result.
                @Suppress("UNCHECKED_CAST")
                return PodcastsSectionViewModel(
                    podcastsCommonController = podcastsCommonController,
                    podcastSectionController = podcastSectionController,
                    podcastsCurrentlyListeningController = podcastsCurrentlyListeningController,
                    podcastOfflineController = podcastOfflineController,
                    podcastEpisodeConverter = podcastEpisodeConverter,
                    authenticator = authenticator,
                    followRepository = followRepository,
                    currentPodcastProvider = currentPodcastProvider,
                    streamConfig = configuration.streamConfig,
                    mediaManager = mediaManager,
                    downloadMediaFlow = downloadMediaFlow,
                    experimentManager = experimentManager,
                    curatedPlaylistFetcher = podcastCuratedPlaylistController,
                    podcastEpisodeToContinueListeningEpisodeUiMapper = podcastEpisodeToContinueListeningEpisodeUiMapper,
                    podcastSearchSeriesUiCreator = podcastSearchSeriesUiCreator,
                    podcastPlaylistDataMapper = podcastPlaylistDataMapper,
                    mediaProgressRepository = mediaProgressRepository,
                ) as T
            }
        }

    /**
     * Supplies the fragment's own lifecycle, not the lifecycle of its view.
     */
    @Provides
    fun provideLifecycle(fragment: PodcastsSectionFragment): Lifecycle = fragment.lifecycle

    /**
     * Creates a new PodcastEpisodeClickListenerImpl each time Dagger calls this method.
     */
    @Provides
    fun providePodcastEpisodeClickListener(): PodcastEpisodeClickListener = PodcastEpisodeClickListenerImpl()
}
