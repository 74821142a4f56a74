/*
 * Dagger module that wires the podcast screens. It includes the follow-login dialog module, the
 * shared podcasts module and its own nested Bindings module. Bindings maps each controller and
 * listener interface to its implementation and declares an optional theme config. The outer class
 * adds one provider, the episode converter, built from the activity context, the authenticator and
 * the experiment manager. @Binds methods must be abstract and this class is concrete, which is why
 * the bindings sit in the nested abstract module.
 */
package com.oblera.publishing.hermes.podcasts.common

import android.content.Context

import com.oblera.follow.di.FollowLoginDialogModule
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.podcasts.category.controller.PodcastsCategoryController
import com.oblera.publishing.hermes.podcasts.category.controller.PodcastsCategoryControllerImpl
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistControllerImpl
import com.oblera.publishing.hermes.podcasts.common.currentlylistening.PodcastsCurrentlyListeningController
import com.oblera.publishing.hermes.podcasts.common.currentlylistening.PodcastsCurrentlyListeningControllerImpl
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListenerImpl
import com.oblera.publishing.hermes.podcasts.section.controller.PodcastSectionController
import com.oblera.publishing.hermes.podcasts.section.controller.PodcastSectionControllerImpl
import com.oblera.publishing.hermes.podcasts.shared.di.PodcastsSharedModule
import com.oblera.publishing.hermes.ui.common.login.PodcastLoginClickListener
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.library_common_dagger.ActivityContext

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

/**
 * Bindings is listed in includes, so installing PodcastsCommonModule alone also brings in the
 * abstract bindings.
 */
@Module(includes = [FollowLoginDialogModule::class, PodcastsSharedModule::class, PodcastsCommonModule.Bindings::class])
class PodcastsCommonModule {

    /** The podcast screens' controllers and listeners, the activity as their context, a brand's theme if it has one. */
    @Module
    internal abstract class Bindings {
        /**
         * Re-exposes the plain Context under the ActivityContext qualifier. The converter provider
         * below asks for that qualified context.
         */
        @Binds
        @ActivityContext
        abstract fun bindActivityContext(context: Context): Context

        @Binds
        abstract fun bindLoginClickListener(listener: PodcastLoginClickListener): LoginClickListener

        @Binds
        abstract fun bindPodcastsCommonController(controller: PodcastsCommonControllerImpl): PodcastsCommonController

        @Binds
        abstract fun bindPodcastSectionController(controller: PodcastSectionControllerImpl): PodcastSectionController

        @Binds
        abstract fun bindCurrentlyListeningController(controller: PodcastsCurrentlyListeningControllerImpl): PodcastsCurrentlyListeningController

        @Binds
        abstract fun bindCuratedPlaylistController(controller: PodcastCuratedPlaylistControllerImpl): PodcastCuratedPlaylistController

        @Binds
        abstract fun bindPodcastsCategoryController(controller: PodcastsCategoryControllerImpl): PodcastsCategoryController

        @Binds
        abstract fun bindPlaylistPlayButtonListener(listener: PodcastPlaylistPlayButtonListenerImpl): PodcastPlaylistPlayButtonListener

        /**
         * Injecting Optional<PodcastThemeConfig> yields an empty optional unless some other module
         * binds PodcastThemeConfig. This matches the nullable config that PodcastThemeComposable
         * accepts.
         */
        @BindsOptionalOf
        abstract fun optionalPodcastThemeConfig(): PodcastThemeConfig
    }

    /**
     * The method has no scope annotation, so each injection builds a new
     * PodcastEpisodeConverterImpl.
     */
    @Provides
    fun providesPodcastEpisodeComponentConverter(
        @ActivityContext context: Context,
        authenticator: Authenticator,
        experimentManager: ExperimentManager
    ): PodcastEpisodeConverter = PodcastEpisodeConverterImpl(context, authenticator, experimentManager)
}
