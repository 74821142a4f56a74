/*
 * Dagger module for the podcasts category screen: it exposes the fragment's lifecycle, binds the
 * fragment as a plain Fragment, provides an episode click listener and builds the ViewModel
 * factory. The factory keeps the injected fragment and collaborators, and builds the ViewModel
 * from them only when create is called. At that point it reads playListId, params, provider and
 * source from the fragment, so these must be set before the ViewModel is first requested. The
 * module also pulls in the nested Bindings class and PodcastsCommonModule.
 */
package com.oblera.publishing.hermes.podcasts.category

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.category.controller.PodcastsCategoryController
import com.oblera.publishing.hermes.podcasts.category.mapper.PodcastCategoryHeaderMapper
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonModule
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListenerImpl
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [PodcastsCategoryModule.Bindings::class, PodcastsCommonModule::class])
object PodcastsCategoryModule {

    /**
     * Lifecycle is taken from the injected fragment itself, so anything that needs a Lifecycle
     * follows the fragment and not its view.
     */
    @Provides
    fun provideLifecycle(fragment: PodcastsCategoryFragment): Lifecycle {
        return fragment.lifecycle
    }

    @Provides
    @JvmName("providePodcastsCategoryViewModelFactory\$feature_podcasts_release")
    internal fun providePodcastsCategoryViewModelFactory(
        podcastsCategoryFragment: PodcastsCategoryFragment,
        podcastsCategoryController: PodcastsCategoryController,
        podcastEpisodeConverter: PodcastEpisodeConverter,
        mediaManager: MediaManager,
        downloadMediaFlowProvider: DownloadMediaFlowProvider,
        currentPodcastProvider: CurrentPodcastProvider,
        authenticator: Authenticator,
        podcastsOfflineController: PodcastOfflineController,
        podcastCuratedPlaylistController: PodcastCuratedPlaylistController,
        followRepository: FollowRepository,
        podcastCategoryHeaderMapper: PodcastCategoryHeaderMapper
    ): PodcastsCategoryViewModelFactory {
        return object : PodcastsCategoryViewModelFactory {
            /**
             * modelClass is not checked: create always builds a PodcastsCategoryViewModel and
             * casts it unchecked to T. Requesting any other ViewModel type fails with a
             * ClassCastException where the result is used.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The fragment's fields are read when create runs, not when the factory is
                // provided, so their current values are the ones used.
                return PodcastsCategoryViewModel(
                    MediaPlaylistMetadata(podcastsCategoryFragment.playListId, podcastsCategoryFragment.params),
                    podcastsCategoryFragment.provider,
                    podcastsCategoryFragment.source,
                    podcastsCategoryController,
                    podcastsOfflineController,
                    podcastEpisodeConverter,
                    mediaManager,
                    downloadMediaFlowProvider,
                    currentPodcastProvider,
                    podcastCuratedPlaylistController,
                    followRepository,
                    podcastCategoryHeaderMapper,
                    authenticator
                ) as T
            }
        }
    }

    /**
     * This method has no scope annotation, so each injection site gets a new listener instance.
     */
    @Provides
    fun providePodcastEpisodeClickListener(): PodcastEpisodeClickListener {
        return PodcastEpisodeClickListenerImpl()
    }

    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindFragment(fragment: PodcastsCategoryFragment): Fragment
    }
}
