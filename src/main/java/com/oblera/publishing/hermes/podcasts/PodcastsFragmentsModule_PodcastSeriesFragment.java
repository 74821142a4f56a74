/*
 * Declares the subcomponent that injects PodcastSeriesFragment with PodcastSeriesModule installed.
 * It binds that subcomponent's factory into the map that dagger.android keys by fragment class.
 * The factory's create takes the fragment instance, so bindings in PodcastSeriesModule can depend
 * on the fragment it injects.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.podcasts.series.PodcastSeriesFragment;
import com.oblera.publishing.hermes.podcasts.series.PodcastSeriesModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PodcastsFragmentsModule.podcastSeriesFragment(): the
 * subcomponent that injects a show's page.
 */
@dagger.Module(subcomponents = PodcastsFragmentsModule_PodcastSeriesFragment.PodcastSeriesFragmentSubcomponent.class)
public abstract class PodcastsFragmentsModule_PodcastSeriesFragment {
    /**
     * The private constructor prevents instances, because only the annotations are used.
     */
    private PodcastsFragmentsModule_PodcastSeriesFragment() {
    }

    /**
     * The entry is keyed by PodcastSeriesFragment.class, so a second binding with this key in one
     * component would be rejected as a duplicate.
     */
    @Binds
    @IntoMap
    @ClassKey(PodcastSeriesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PodcastSeriesFragmentSubcomponent.Factory factory
    );

    @Subcomponent(modules = PodcastSeriesModule.class)
    public interface PodcastSeriesFragmentSubcomponent extends AndroidInjector<PodcastSeriesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PodcastSeriesFragment> {
        }
    }
}
