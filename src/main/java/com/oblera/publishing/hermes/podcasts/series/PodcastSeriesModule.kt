/*
 * Wires the podcast series screen into Dagger by binding PodcastSeriesFragment as the Fragment and
 * pulling in PodcastsCommonModule. It also provides a view-model factory, the fragment's lifecycle
 * and an episode click listener. The factory captures the fragment and the shared controllers and
 * repositories. Each create call builds a new PodcastSeriesViewModel from the fragment's podcastId
 * and podcastProvider, read at the time of that call.
 */
package com.oblera.publishing.hermes.podcasts.series

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonModule
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListenerImpl
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [PodcastSeriesModule.Bindings::class, PodcastsCommonModule::class])
object PodcastSeriesModule {
    /**
     * Binds methods must be abstract, so they live in this nested abstract module that the outer
     * object includes; any request for Fragment is served by the PodcastSeriesFragment instance.
     */
    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindFragment(fragment: PodcastSeriesFragment): Fragment
    }

    @Provides
    fun providePodcastViewModelFactory(
        podcastSeriesFragment: PodcastSeriesFragment,
        podcastsCommonController: PodcastsCommonController,
        podcastsOfflineController: PodcastOfflineController,
        podcastEpisodeConverter: PodcastEpisodeConverter,
        followRepository: FollowRepository,
        authenticator: Authenticator,
        mediaManager: MediaManager,
        downloadMediaFlow: DownloadMediaFlowProvider,
        currentPodcastProvider: CurrentPodcastProvider,
    ): PodcastSeriesViewModelFactory =
        object : PodcastSeriesViewModelFactory {
            // modelClass is never consulted: every call builds a PodcastSeriesViewModel and casts
            // it to T unchecked, so callers must request that class or a supertype of it.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PodcastSeriesViewModel(
                    podcastSeriesId = podcastSeriesFragment.podcastId,
                    podcastSeriesProvider = podcastSeriesFragment.podcastProvider,
                    controller = podcastsCommonController,
                    podcastOfflineController = podcastsOfflineController,
                    podcastEpisodeConverter = podcastEpisodeConverter,
                    followRepository = followRepository,
                    authenticator = authenticator,
                    mediaManager = mediaManager,
                    downloadMediaFlowProvider = downloadMediaFlow,
                    currentPodcastProvider = currentPodcastProvider
                ) as T
        }

    /**
     * Hands out the fragment's own lifecycle rather than its activity's, so dependents follow the
     * fragment's state.
     */
    @Provides
    fun provideLifecycle(fragment: PodcastSeriesFragment): Lifecycle = fragment.lifecycle

    /**
     * With no scope annotation, each injection gets a new PodcastEpisodeClickListenerImpl.
     */
    @Provides
    fun providePodcastEpisodeClickListener(): PodcastEpisodeClickListener {
        return PodcastEpisodeClickListenerImpl()
    }
}
