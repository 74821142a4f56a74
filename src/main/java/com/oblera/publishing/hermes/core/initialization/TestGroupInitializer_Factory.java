/*
 * Builds TestGroupInitializer objects: get reads a HermesPreferences from the stored provider on
 * each call and passes it to newInstance, which calls the constructor directly.
 */
package com.oblera.publishing.hermes.core.initialization;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TestGroupInitializer_Factory implements Factory<TestGroupInitializer> {
  private final Provider<HermesPreferences> hermesPreferencesProvider;

  public TestGroupInitializer_Factory(Provider<HermesPreferences> hermesPreferencesProvider) {
    this.hermesPreferencesProvider = hermesPreferencesProvider;
  }

  @Override
  public TestGroupInitializer get() {
    return newInstance(hermesPreferencesProvider.get());
  }

  public static TestGroupInitializer_Factory create(
      javax.inject.Provider<HermesPreferences> hermesPreferencesProvider) {
    // The javax.inject provider is wrapped into Dagger's Provider type, so both create overloads
    // produce the same kind of factory.
    return new TestGroupInitializer_Factory(Providers.asDaggerProvider(hermesPreferencesProvider));
  }

  public static TestGroupInitializer_Factory create(Provider<HermesPreferences> hermesPreferencesProvider) {
    return new TestGroupInitializer_Factory(hermesPreferencesProvider);
  }

  public static TestGroupInitializer newInstance(HermesPreferences hermesPreferences) {
    // The preferences value is passed on as is, with no null check at this point.
    return new TestGroupInitializer(hermesPreferences);
  }
}
