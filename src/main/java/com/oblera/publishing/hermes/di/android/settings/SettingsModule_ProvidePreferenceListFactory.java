/*
 * Supplies the settings screen's list of preference categories. It takes a settings fragment, a
 * preference builder and a direct-action handler from their providers and passes them to the
 * settings module's provider method. get resolves the dependencies only when it is called. Callers
 * that already hold the three objects can call the static providePreferenceList directly and skip
 * the providers.
 */
package com.oblera.publishing.hermes.di.android.settings;

import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.core.settings.PreferenceCategory;
import com.oblera.publishing.hermes.settings.PreferenceBuilder;
import com.oblera.publishing.hermes.settings.SettingsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidePreferenceListFactory implements Factory<List<PreferenceCategory>> {
  private final Provider<SettingsFragment> fragmentProvider;

  private final Provider<PreferenceBuilder> preferenceBuilderProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public SettingsModule_ProvidePreferenceListFactory(Provider<SettingsFragment> fragmentProvider,
      Provider<PreferenceBuilder> preferenceBuilderProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.preferenceBuilderProvider = preferenceBuilderProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public List<PreferenceCategory> get() {
    // Arguments are evaluated left to right, so the fragment is fetched before the builder and the
    // handler. Nothing is cached here, so every call runs the module's method again.
    return providePreferenceList(fragmentProvider.get(), preferenceBuilderProvider.get(), directActionHandlerProvider.get());
  }

  public static SettingsModule_ProvidePreferenceListFactory create(
      Provider<SettingsFragment> fragmentProvider,
      Provider<PreferenceBuilder> preferenceBuilderProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new SettingsModule_ProvidePreferenceListFactory(fragmentProvider, preferenceBuilderProvider, directActionHandlerProvider);
  }

  public static List<PreferenceCategory> providePreferenceList(SettingsFragment fragment,
      PreferenceBuilder preferenceBuilder, DirectActionHandler directActionHandler) {
    // If the module returns null, this throws here instead of passing the null on to the injection
    // site.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.providePreferenceList(fragment, preferenceBuilder, directActionHandler));
  }
}
