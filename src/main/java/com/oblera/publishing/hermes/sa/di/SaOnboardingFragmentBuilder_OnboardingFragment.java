/*
 * Wires OnboardingFragment into Dagger Android injection. A fragment-scoped subcomponent is built
 * from SaOnboardingModule, LogInScreenModule and PushScreenModule. Its factory is bound into the
 * class-keyed AndroidInjector factory map under OnboardingFragment.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.library_common_dagger.FragmentScope;
import com.oblera.publishing.onboarding.di.LogInScreenModule;
import com.oblera.publishing.onboarding.di.PushScreenModule;
import com.oblera.publishing.onboarding.ui.OnboardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SaOnboardingFragmentBuilder_OnboardingFragment.OnboardingFragmentSubcomponent.class)
public abstract class SaOnboardingFragmentBuilder_OnboardingFragment {
    private SaOnboardingFragmentBuilder_OnboardingFragment() {
    }

    /**
     * Lookup uses the fragment's runtime class, so only OnboardingFragment itself resolves to this
     * factory.
     */
    @Binds
    @IntoMap
    @ClassKey(OnboardingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingFragmentSubcomponent.Factory builder);

    /**
     * A fresh subcomponent is created per injection, so FragmentScope bindings from the three
     * modules are shared within one fragment only.
     */
    @FragmentScope
    @Subcomponent(modules = {
        SaOnboardingModule.class,
        LogInScreenModule.class,
        PushScreenModule.class
    })
    public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OnboardingFragment>{}
    }
}
