/*
 * Supplies a PushScreenController by taking HermesPreferences from its provider on each get and
 * handing it to the shared PushScreenControllerModule instance. The static method also works with
 * a preferences object supplied directly. A null from the module becomes a NullPointerException.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.onboarding.screen.push.PushScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushScreenControllerModule_ProvidePushScreenControllerFactory implements Factory<PushScreenController> {
  private final Provider<HermesPreferences> hermesPreferencesProvider;

  public PushScreenControllerModule_ProvidePushScreenControllerFactory(
      Provider<HermesPreferences> hermesPreferencesProvider) {
    this.hermesPreferencesProvider = hermesPreferencesProvider;
  }

  @Override
  public PushScreenController get() {
    // The preferences provider is queried on every call, so any sharing of the preferences object
    // comes from its scoping.
    return providePushScreenController(hermesPreferencesProvider.get());
  }

  public static PushScreenControllerModule_ProvidePushScreenControllerFactory create(
      Provider<HermesPreferences> hermesPreferencesProvider) {
    return new PushScreenControllerModule_ProvidePushScreenControllerFactory(hermesPreferencesProvider);
  }

  public static PushScreenController providePushScreenController(
      HermesPreferences hermesPreferences) {
    return Preconditions.checkNotNullFromProvides(PushScreenControllerModule.INSTANCE.providePushScreenController(hermesPreferences));
  }
}
