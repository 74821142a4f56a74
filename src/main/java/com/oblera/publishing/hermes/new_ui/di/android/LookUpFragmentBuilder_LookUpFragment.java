/*
 * Binds, under the LookUpFragment class key, the factory of a subcomponent that injects
 * LookUpFragment. That subcomponent installs LookUpModule, so the optional BottomNavTabController
 * and the named skip-route set are visible only while injecting this fragment. The private
 * constructor keeps the class from being instantiated; dagger reads only its annotations.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.router.LookUpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from LookUpFragmentBuilder.lookUpFragment(): one subcomponent per
 * LookUpFragment it injects.
 */
@dagger.Module(subcomponents = LookUpFragmentBuilder_LookUpFragment.LookUpFragmentSubcomponent.class)
public abstract class LookUpFragmentBuilder_LookUpFragment {
    private LookUpFragmentBuilder_LookUpFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(LookUpFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            LookUpFragmentSubcomponent.Factory factory
    );

    @Subcomponent(modules = LookUpFragmentBuilder.LookUpModule.class)
    public interface LookUpFragmentSubcomponent extends AndroidInjector<LookUpFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LookUpFragment> {
        }
    }
}
