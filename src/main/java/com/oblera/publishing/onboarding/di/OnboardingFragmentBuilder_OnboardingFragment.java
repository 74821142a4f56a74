/*
 * Registers OnboardingFragment with dagger-android. A map entry keyed by the fragment class points
 * at a subcomponent factory, and each injection of a fragment creates its own OnboardingScope
 * subcomponent.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.di.OnboardingScope;
import com.oblera.publishing.onboarding.OnboardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = OnboardingFragmentBuilder_OnboardingFragment.OnboardingFragmentSubcomponent.class
)
public abstract class OnboardingFragmentBuilder_OnboardingFragment {
  private OnboardingFragmentBuilder_OnboardingFragment() {}

  /**
   * The ClassKey entry lets the dispatching injector find this factory for OnboardingFragment;
   * without it, the fragment cannot be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(OnboardingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingFragmentSubcomponent.Factory builder);

  @OnboardingScope
  @Subcomponent
  public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<OnboardingFragment> {}
  }
}
