/*
 * Lets the activity's graph inject a SpidAuthenticationFragment. The module declares a
 * subcomponent for that fragment and puts its factory into a map keyed by class, where
 * AndroidInjector looks up the fragment's class.
 */
package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.authentication.SpidAuthenticationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from AuthenticationActivityModule.spidAuthenticationFragment(): the
 * subcomponent that injects the login screen.
 */
@dagger.Module(subcomponents = AuthenticationActivityModule_SpidAuthenticationFragment.SpidAuthenticationFragmentSubcomponent.class)
public abstract class AuthenticationActivityModule_SpidAuthenticationFragment {
    /**
     * The class only carries declarations, so nothing may construct it.
     */
    private AuthenticationActivityModule_SpidAuthenticationFragment() {
    }

    /**
     * Adds the subcomponent factory to the map under the fragment's class. Dagger rejects a second
     * entry with the same class key.
     */
    @Binds
    @IntoMap
    @ClassKey(SpidAuthenticationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SpidAuthenticationFragmentSubcomponent.Factory factory
    );

    @Subcomponent
    public interface SpidAuthenticationFragmentSubcomponent extends AndroidInjector<SpidAuthenticationFragment> {

        /**
         * Each injection creates a new subcomponent through this factory, so every fragment
         * instance gets its own graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SpidAuthenticationFragment> {
        }
    }
}
