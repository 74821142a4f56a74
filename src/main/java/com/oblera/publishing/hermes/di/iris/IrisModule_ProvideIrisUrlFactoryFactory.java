/*
 * Supplies IrisUrlFactory: each get() reads the Iris configuration and the custom path set, and
 * IrisModule.INSTANCE wraps them in a new HermesIrisUrlFactory. The binding has no scope, so every
 * injection gets its own factory.
 */
package com.oblera.publishing.hermes.di.iris;

import com.oblera.publishing.hermes.core.iris.IrisCustomPath;
import com.oblera.publishing.hermes.core.iris.IrisUrlFactory;
import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;

public final class IrisModule_ProvideIrisUrlFactoryFactory implements Factory<IrisUrlFactory> {
  private final Provider<IrisConfiguration> irisConfigurationProvider;

  private final Provider<Set<IrisCustomPath>> customPathsProvider;

  public IrisModule_ProvideIrisUrlFactoryFactory(Provider<IrisConfiguration> irisConfigurationProvider, Provider<Set<IrisCustomPath>> customPathsProvider) {
    this.irisConfigurationProvider = irisConfigurationProvider;
    this.customPathsProvider = customPathsProvider;
  }

  @Override
  public IrisUrlFactory get() {
    return provideIrisUrlFactory(irisConfigurationProvider.get(), customPathsProvider.get());
  }

  public static IrisModule_ProvideIrisUrlFactoryFactory create(Provider<IrisConfiguration> irisConfigurationProvider, Provider<Set<IrisCustomPath>> customPathsProvider) {
    return new IrisModule_ProvideIrisUrlFactoryFactory(irisConfigurationProvider, customPathsProvider);
  }

  public static IrisUrlFactory provideIrisUrlFactory(IrisConfiguration irisConfiguration, Set<IrisCustomPath> customPaths) {
    return Preconditions.checkNotNullFromProvides(IrisModule.INSTANCE.provideIrisUrlFactory(irisConfiguration, customPaths));
  }
}
