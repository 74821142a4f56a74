/*
 * Registers the download service with dagger.android so that its AndroidInjection.inject call
 * finds an injector.
 */
package com.oblera.publishing.hermes.podcasts.offline.di

import com.oblera.publishing.hermes.podcasts.offline.PodcastOfflineDownloadService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** Injects the podcast download service. */
@Module
abstract class PodcastOfflineDownloadServiceBuilder {

    /**
     * Yields a subcomponent that fills the service's injected fields, such as its download
     * manager.
     */
    @ContributesAndroidInjector
    abstract fun podcastOfflineDownloadService(): PodcastOfflineDownloadService
}
