/*
 * Supplies SaToolbarModule's ToolbarConfigurationProvider from the UiConfiguration that its
 * provider yields on each get().
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SaToolbarModule_ProvideToolbarConfigurationProviderFactory implements Factory<ToolbarConfigurationProvider> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public SaToolbarModule_ProvideToolbarConfigurationProviderFactory(Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public ToolbarConfigurationProvider get() {
    return provideToolbarConfigurationProvider(uiConfigurationProvider.get());
  }

  public static SaToolbarModule_ProvideToolbarConfigurationProviderFactory create(Provider<UiConfiguration> uiConfigurationProvider) {
    return new SaToolbarModule_ProvideToolbarConfigurationProviderFactory(uiConfigurationProvider);
  }

  /**
   * The module reads usesRemoteToolbarStyle once, while building the provider's
   * ToolbarConfiguration, so a later change to UiConfiguration reaches only providers built after
   * it. The default logo is the same resource for the front page and for other pages.
   */
  public static ToolbarConfigurationProvider provideToolbarConfigurationProvider(UiConfiguration uiConfiguration) {
    return Preconditions.checkNotNullFromProvides(SaToolbarModule.INSTANCE.provideToolbarConfigurationProvider(uiConfiguration));
  }
}
