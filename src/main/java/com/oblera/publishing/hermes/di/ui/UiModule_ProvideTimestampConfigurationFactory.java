/*
 * Derives a TimestampFormattersConfiguration from the UiConfiguration. get() fetches the
 * UiConfiguration from its provider, passes it through the module's provide method and checks that
 * the result is non-null.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideTimestampConfigurationFactory implements Factory<TimestampFormattersConfiguration> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public UiModule_ProvideTimestampConfigurationFactory(
      Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public TimestampFormattersConfiguration get() {
    // No result is stored, so each call repeats both the provider lookup and the module call.
    return provideTimestampConfiguration(uiConfigurationProvider.get());
  }

  public static UiModule_ProvideTimestampConfigurationFactory create(
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new UiModule_ProvideTimestampConfigurationFactory(uiConfigurationProvider);
  }

  public static TimestampFormattersConfiguration provideTimestampConfiguration(
      UiConfiguration uiConfiguration) {
    // Fails with a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideTimestampConfiguration(
        uiConfiguration));
  }
}
