/*
 * Supplies the cogwheel dialog's links factory. Each get() reads the configuration from its
 * provider and passes it to the module object, which builds the factory from the configured
 * country. A null result is rejected, and nothing is cached between calls.
 */
package com.oblera.publishing.hermes.cogwheel.di;

import com.oblera.publishing.hermes.cogwheel.CogwheelDialogLinksFactory;
import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CogwheelApplicationModule_ProvideCogwheelDialogLinksFactoryFactory implements Factory<CogwheelDialogLinksFactory> {
  private final Provider<Configuration> configurationProvider;

  public CogwheelApplicationModule_ProvideCogwheelDialogLinksFactoryFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CogwheelDialogLinksFactory get() {
    // A new links factory is built on every get().
    return provideCogwheelDialogLinksFactory(configurationProvider.get());
  }

  public static CogwheelApplicationModule_ProvideCogwheelDialogLinksFactoryFactory create(Provider<Configuration> configurationProvider) {
    return new CogwheelApplicationModule_ProvideCogwheelDialogLinksFactoryFactory(configurationProvider);
  }

  public static CogwheelDialogLinksFactory provideCogwheelDialogLinksFactory(Configuration configuration) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CogwheelApplicationModule.INSTANCE.provideCogwheelDialogLinksFactory(configuration));
  }
}
