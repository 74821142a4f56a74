/*
 * Supplies the ComponentFeatureResolver from FeatureResolverModule's companion, which wraps the
 * multibound sets of DynamicSupportedFeatureProvider and FeatureObserver and the application scope
 * in a HermesComponentFeatureResolver. get() pulls the two sets and the scope provider from their
 * providers and passes them to the companion method in that order. Because the module declares
 * both sets with @Multibinds, each resolves to an empty set, not a missing binding, when no part
 * contributes.
 */
package com.oblera.publishing.hermes.di.feature;

import com.oblera.publishing.featureresolver.ComponentFeatureResolver;
import com.oblera.publishing.featureresolver.DynamicSupportedFeatureProvider;
import com.oblera.publishing.featureresolver.FeatureObserver;
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;

public final class FeatureResolverModule_Companion_ProvideComponentFeatureResolverFactory implements Factory<ComponentFeatureResolver> {
  private final Provider<Set<DynamicSupportedFeatureProvider>> dynamicSupportedFeatureProvidersProvider;

  private final Provider<Set<FeatureObserver>> featureObserversProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  public FeatureResolverModule_Companion_ProvideComponentFeatureResolverFactory(Provider<Set<DynamicSupportedFeatureProvider>> dynamicSupportedFeatureProvidersProvider, Provider<Set<FeatureObserver>> featureObserversProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    this.dynamicSupportedFeatureProvidersProvider = dynamicSupportedFeatureProvidersProvider;
    this.featureObserversProvider = featureObserversProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
  }

  @Override
  public ComponentFeatureResolver get() {
    // The factory builds a new resolver per call, and the single instance that @Singleton on the
    // companion method calls for is kept by the component, not here.
    return provideComponentFeatureResolver(dynamicSupportedFeatureProvidersProvider.get(), featureObserversProvider.get(), applicationScopeProviderProvider.get());
  }

  public static FeatureResolverModule_Companion_ProvideComponentFeatureResolverFactory create(Provider<Set<DynamicSupportedFeatureProvider>> dynamicSupportedFeatureProvidersProvider, Provider<Set<FeatureObserver>> featureObserversProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    return new FeatureResolverModule_Companion_ProvideComponentFeatureResolverFactory(dynamicSupportedFeatureProvidersProvider, featureObserversProvider, applicationScopeProviderProvider);
  }

  public static ComponentFeatureResolver provideComponentFeatureResolver(Set<DynamicSupportedFeatureProvider> dynamicSupportedFeatureProviders, Set<FeatureObserver> featureObservers, ApplicationScopeProvider applicationScopeProvider) {
    // The companion is reached through its Companion field because its provide methods are not
    // static, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FeatureResolverModule.Companion.provideComponentFeatureResolver(dynamicSupportedFeatureProviders, featureObservers, applicationScopeProvider));
  }
}
