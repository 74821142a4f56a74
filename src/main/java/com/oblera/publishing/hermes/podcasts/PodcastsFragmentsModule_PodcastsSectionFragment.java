/*
 * Declares the subcomponent that injects PodcastsSectionFragment with PodcastsSectionModule
 * installed. Its factory is bound into dagger.android's class-keyed injector map. A lookup for
 * PodcastsSectionFragment finds this factory, whose create receives the fragment and injects its
 * members from the section module plus the parent component's bindings.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionFragment;
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PodcastsFragmentsModule.podcastsSectionFragment(): the
 * subcomponent that injects the podcast front.
 */
@dagger.Module(subcomponents = PodcastsFragmentsModule_PodcastsSectionFragment.PodcastsSectionFragmentSubcomponent.class)
public abstract class PodcastsFragmentsModule_PodcastsSectionFragment {
    /**
     * The private constructor prevents instances, because the class exists only for its
     * annotations.
     */
    private PodcastsFragmentsModule_PodcastsSectionFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PodcastsSectionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PodcastsSectionFragmentSubcomponent.Factory factory
    );

    /**
     * PodcastsSectionModule is installed only here, so its bindings belong to this fragment's
     * subcomponent alone.
     */
    @Subcomponent(modules = PodcastsSectionModule.class)
    public interface PodcastsSectionFragmentSubcomponent extends AndroidInjector<PodcastsSectionFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PodcastsSectionFragment> {
        }
    }
}
