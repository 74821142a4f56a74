package com.oblera.publishing.hermes.podcasts

import com.oblera.publishing.hermes.podcasts.offline.PodcastOfflineSettingsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The podcast screens in the main activity: their fragments' injectors. */
@Module
abstract class PodcastsFragmentsModule {

    @ContributesAndroidInjector
    abstract fun podcastOfflineSettingsFragment(): PodcastOfflineSettingsFragment
}
