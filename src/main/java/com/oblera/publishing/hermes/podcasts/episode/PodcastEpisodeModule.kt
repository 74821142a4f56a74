/*
 * Dagger module that wires the podcast episode screen, pulling in the nested Bindings and the
 * shared PodcastsCommonModule. Its main product is a ViewModel factory that closes over the
 * injected fragment and collaborators and builds a PodcastEpisodeViewModel only when create is
 * called. The fragment's episodeId and provider are therefore read at creation time, not when the
 * factory is provided, so the fragment must be able to supply them by the time the ViewModel is
 * first requested. It also exposes the fragment's lifecycle and a click listener to other
 * bindings.
 */
package com.oblera.publishing.hermes.podcasts.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonModule
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListenerImpl
import com.oblera.publishing.hermes.podcasts.common.search.PodcastSearchSeriesUiCreator
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [PodcastEpisodeModule.Bindings::class, PodcastsCommonModule::class])
object PodcastEpisodeModule {
    @Module
    abstract class Bindings {
        /**
         * Lets any binding that asks for a plain Fragment receive this PodcastEpisodeFragment
         * instance.
         */
        @Binds
        abstract fun bindFragment(fragment: PodcastEpisodeFragment): Fragment
    }

    @Provides
    fun providePodcastEpisodeViewModelFactory(
        podcastEpisodeFragment: PodcastEpisodeFragment,
        podcastsCommonController: PodcastsCommonController,
        podcastOfflineController: PodcastOfflineController,
        podcastEpisodeConverter: PodcastEpisodeConverter,
        authenticator: Authenticator,
        currentPodcastProvider: CurrentPodcastProvider,
        mediaManager: MediaManager,
        downloadMediaFlow: DownloadMediaFlowProvider,
        podcastSearchSeriesUiCreator: PodcastSearchSeriesUiCreator
    ): PodcastEpisodeViewModelFactory {
        return object : PodcastEpisodeViewModelFactory {
            /**
             * modelClass is ignored: the factory always builds a PodcastEpisodeViewModel and casts
             * it to T without a check, so callers must request that class.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PodcastEpisodeViewModel(
                    episodeId = podcastEpisodeFragment.episodeId,
                    provider = podcastEpisodeFragment.provider,
                    podcastsCommonController = podcastsCommonController,
                    podcastOfflineController = podcastOfflineController,
                    podcastEpisodeConverter = podcastEpisodeConverter,
                    authenticator = authenticator,
                    currentPodcastProvider = currentPodcastProvider,
                    mediaManager = mediaManager,
                    downloadMediaFlow = downloadMediaFlow,
                    podcastSearchSeriesUiCreator = podcastSearchSeriesUiCreator,
                ) as T
            }
        }
    }

    @Provides
    fun provideLifecycle(fragment: PodcastEpisodeFragment): Lifecycle = fragment.lifecycle

    @Provides
    fun providePodcastEpisodeClickListener(): PodcastEpisodeClickListener =
        PodcastEpisodeClickListenerImpl()
}
