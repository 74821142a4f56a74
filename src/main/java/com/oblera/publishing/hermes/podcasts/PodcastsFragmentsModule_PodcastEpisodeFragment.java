/*
 * Declares the subcomponent that injects PodcastEpisodeFragment with PodcastEpisodeModule
 * installed. It also puts that subcomponent's factory into the map that dagger.android keys by
 * fragment class. When an episode fragment is injected, the factory's create receives the fragment
 * instance, builds the subcomponent and injects the fragment's members.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.podcasts.episode.PodcastEpisodeFragment;
import com.oblera.publishing.hermes.podcasts.episode.PodcastEpisodeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PodcastsFragmentsModule.podcastEpisodeFragment(): the
 * subcomponent that injects an episode's page.
 */
@dagger.Module(subcomponents = PodcastsFragmentsModule_PodcastEpisodeFragment.PodcastEpisodeFragmentSubcomponent.class)
public abstract class PodcastsFragmentsModule_PodcastEpisodeFragment {
    /**
     * The private constructor keeps the class from being instantiated, because Dagger only reads
     * its declarations.
     */
    private PodcastsFragmentsModule_PodcastEpisodeFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PodcastEpisodeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PodcastEpisodeFragmentSubcomponent.Factory factory
    );

    @Subcomponent(modules = PodcastEpisodeModule.class)
    public interface PodcastEpisodeFragmentSubcomponent extends AndroidInjector<PodcastEpisodeFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PodcastEpisodeFragment> {
        }
    }
}
