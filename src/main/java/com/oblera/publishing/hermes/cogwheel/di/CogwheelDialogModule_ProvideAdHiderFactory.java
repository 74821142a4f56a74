/*
 * Supplies the dialog's ad hider from two providers: the dialog fragment and the single ad-hidings
 * stream. Each get() reads the fragment's arguments through the module to find the ad id. That
 * means arguments must be present when the dialog is injected. The resulting hider sends that id
 * down the shared stream.
 */
package com.oblera.publishing.hermes.cogwheel.di;

import com.oblera.publishing.hermes.advertising.AdHider;
import com.oblera.publishing.hermes.cogwheel.AdHidingsStream;
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CogwheelDialogModule_ProvideAdHiderFactory implements Factory<AdHider> {
  private final Provider<CogwheelDialogFragment> fragmentProvider;

  private final Provider<AdHidingsStream> adHidingsStreamProvider;

  public CogwheelDialogModule_ProvideAdHiderFactory(Provider<CogwheelDialogFragment> fragmentProvider, Provider<AdHidingsStream> adHidingsStreamProvider) {
    this.fragmentProvider = fragmentProvider;
    this.adHidingsStreamProvider = adHidingsStreamProvider;
  }

  @Override
  public AdHider get() {
    // Both providers are asked on every call, so each get() yields a new hider.
    return provideAdHider(fragmentProvider.get(), adHidingsStreamProvider.get());
  }

  public static CogwheelDialogModule_ProvideAdHiderFactory create(Provider<CogwheelDialogFragment> fragmentProvider, Provider<AdHidingsStream> adHidingsStreamProvider) {
    return new CogwheelDialogModule_ProvideAdHiderFactory(fragmentProvider, adHidingsStreamProvider);
  }

  public static AdHider provideAdHider(CogwheelDialogFragment fragment, AdHidingsStream adHidingsStream) {
    // Rejects a null hider; a missing argument bundle fails earlier in requireArguments.
    return Preconditions.checkNotNullFromProvides(CogwheelDialogModule.INSTANCE.provideAdHider(fragment, adHidingsStream));
  }
}
