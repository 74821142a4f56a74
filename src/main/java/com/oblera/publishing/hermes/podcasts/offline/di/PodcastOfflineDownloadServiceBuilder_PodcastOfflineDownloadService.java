/*
 * Defines the subcomponent that injects PodcastOfflineDownloadService. It files that
 * subcomponent's factory in the injector map under the service's class, which is where
 * AndroidInjection.inject in the service's onCreate finds it.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import com.oblera.publishing.hermes.podcasts.offline.PodcastOfflineDownloadService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PodcastOfflineDownloadServiceBuilder.podcastOfflineDownloadService():
 * the subcomponent that injects the podcast download service.
 */
@dagger.Module(subcomponents = PodcastOfflineDownloadServiceBuilder_PodcastOfflineDownloadService.PodcastOfflineDownloadServiceSubcomponent.class)
public abstract class PodcastOfflineDownloadServiceBuilder_PodcastOfflineDownloadService {
    /**
     * The private constructor keeps this class from being created. It only carries module
     * declarations.
     */
    private PodcastOfflineDownloadServiceBuilder_PodcastOfflineDownloadService() {
    }

    /**
     * ClassKey keys the map by the service's class. A second factory for the same class would
     * clash in the map.
     */
    @Binds
    @IntoMap
    @ClassKey(PodcastOfflineDownloadService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PodcastOfflineDownloadServiceSubcomponent.Factory factory
    );

    /**
     * The service instance passed to the factory is the one whose fields this subcomponent fills.
     */
    @Subcomponent
    public interface PodcastOfflineDownloadServiceSubcomponent extends AndroidInjector<PodcastOfflineDownloadService> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PodcastOfflineDownloadService> {
        }
    }
}
