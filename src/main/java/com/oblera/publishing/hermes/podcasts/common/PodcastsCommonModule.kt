package com.oblera.publishing.hermes.podcasts.common

import android.content.Context

import com.oblera.follow.di.FollowLoginDialogModule
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.podcasts.shared.di.PodcastsSharedModule
import com.oblera.publishing.library_common_dagger.ActivityContext

import dagger.Module
import dagger.Provides

@Module(includes = [FollowLoginDialogModule::class, PodcastsSharedModule::class])
class PodcastsCommonModule {
    /**
     * Unscoped, so Dagger builds a new converter on each injection. It takes the
     * activity-qualified context rather than an application one.
     */
    @Provides
    fun providesPodcastEpisodeComponentConverter(
        @ActivityContext context: Context,
        authenticator: Authenticator,
        experimentManager: ExperimentManager
    ): PodcastEpisodeConverter = PodcastEpisodeConverterImpl(context, authenticator, experimentManager)
}
