/*
 * Declares the subcomponent that injects PodcastsCategoryFragment with PodcastsCategoryModule
 * installed. Its factory is bound into dagger.android's map under the fragment class. When the
 * fragment is injected, create builds the subcomponent with that fragment instance available, so
 * the category module's bindings can reach the fragment and its arguments.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.podcasts.category.PodcastsCategoryFragment;
import com.oblera.publishing.hermes.podcasts.category.PodcastsCategoryModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PodcastsFragmentsModule.podcastsCategoryFragment(): the
 * subcomponent that injects a podcast category.
 */
@dagger.Module(subcomponents = PodcastsFragmentsModule_PodcastsCategoryFragment.PodcastsCategoryFragmentSubcomponent.class)
public abstract class PodcastsFragmentsModule_PodcastsCategoryFragment {
    /**
     * The private constructor prevents instances, because Dagger uses only the declarations.
     */
    private PodcastsFragmentsModule_PodcastsCategoryFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PodcastsCategoryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PodcastsCategoryFragmentSubcomponent.Factory factory
    );

    /**
     * Only this subcomponent sees PodcastsCategoryModule, so its bindings do not leak to other
     * screens.
     */
    @Subcomponent(modules = PodcastsCategoryModule.class)
    public interface PodcastsCategoryFragmentSubcomponent extends AndroidInjector<PodcastsCategoryFragment> {

        /**
         * Through AndroidInjector.Factory, create binds the fragment instance into the new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PodcastsCategoryFragment> {
        }
    }
}
