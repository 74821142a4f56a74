/*
 * Supplies the FeatureResolver that FeatureResolverModule's companion builds as a
 * HermesFeatureResolver over the set of FeatureObservers, running in the application scope taken
 * from ApplicationScopeProvider. get() pulls the observer set and the scope provider and hands
 * them to the companion method, which must not return null.
 */
package com.oblera.publishing.hermes.di.feature;

import com.oblera.publishing.featureresolver.FeatureObserver;
import com.oblera.publishing.featureresolver.FeatureResolver;
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;

public final class FeatureResolverModule_Companion_ProvideFeatureResolverFactory implements Factory<FeatureResolver> {
  private final Provider<Set<FeatureObserver>> featureObserversProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  public FeatureResolverModule_Companion_ProvideFeatureResolverFactory(Provider<Set<FeatureObserver>> featureObserversProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    this.featureObserversProvider = featureObserversProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
  }

  @Override
  public FeatureResolver get() {
    // Each call builds a new HermesFeatureResolver through the companion, so one shared instance
    // exists only because the companion method is @Singleton.
    return provideFeatureResolver(featureObserversProvider.get(), applicationScopeProviderProvider.get());
  }

  public static FeatureResolverModule_Companion_ProvideFeatureResolverFactory create(Provider<Set<FeatureObserver>> featureObserversProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    return new FeatureResolverModule_Companion_ProvideFeatureResolverFactory(featureObserversProvider, applicationScopeProviderProvider);
  }

  public static FeatureResolver provideFeatureResolver(Set<FeatureObserver> featureObservers, ApplicationScopeProvider applicationScopeProvider) {
    return Preconditions.checkNotNullFromProvides(FeatureResolverModule.Companion.provideFeatureResolver(featureObservers, applicationScopeProvider));
  }
}
