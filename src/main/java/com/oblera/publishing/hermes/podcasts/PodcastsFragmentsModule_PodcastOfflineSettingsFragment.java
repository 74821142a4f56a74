/*
 * Declares the subcomponent that injects PodcastOfflineSettingsFragment and registers its factory
 * in dagger.android's class-keyed injector map. Unlike the other podcast fragments, this
 * subcomponent installs no module of its own. Injecting the fragment therefore uses only what the
 * parent component provides, together with the fragment instance that create binds.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.podcasts.offline.PodcastOfflineSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from PodcastsFragmentsModule.podcastOfflineSettingsFragment(): the
 * subcomponent that injects the offline settings screen.
 */
@dagger.Module(subcomponents = PodcastsFragmentsModule_PodcastOfflineSettingsFragment.PodcastOfflineSettingsFragmentSubcomponent.class)
public abstract class PodcastsFragmentsModule_PodcastOfflineSettingsFragment {
    /**
     * The private constructor prevents instances, because Dagger only reads this class's
     * declarations.
     */
    private PodcastsFragmentsModule_PodcastOfflineSettingsFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PodcastOfflineSettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PodcastOfflineSettingsFragmentSubcomponent.Factory factory
    );

    @Subcomponent
    public interface PodcastOfflineSettingsFragmentSubcomponent extends AndroidInjector<PodcastOfflineSettingsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PodcastOfflineSettingsFragment> {
        }
    }
}
