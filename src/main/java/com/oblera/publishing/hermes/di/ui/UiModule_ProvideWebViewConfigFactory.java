/*
 * Supplies a WebViewConfig built from the UiConfiguration. get() reads the configuration from its
 * provider and passes it to the module's provide method, whose result must be non-null.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.web.common.WebViewConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideWebViewConfigFactory implements Factory<WebViewConfig> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public UiModule_ProvideWebViewConfigFactory(
      Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public WebViewConfig get() {
    // No value is kept between calls, so every get() repeats the lookup and the module call.
    return provideWebViewConfig(uiConfigurationProvider.get());
  }

  public static UiModule_ProvideWebViewConfigFactory create(
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new UiModule_ProvideWebViewConfigFactory(uiConfigurationProvider);
  }

  public static WebViewConfig provideWebViewConfig(UiConfiguration uiConfiguration) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideWebViewConfig(
        uiConfiguration));
  }
}
