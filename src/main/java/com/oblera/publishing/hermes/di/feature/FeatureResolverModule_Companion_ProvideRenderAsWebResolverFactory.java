/*
 * Hands the multibound set of DynamicSupportedFeatureProviders to FeatureResolverModule's
 * companion, which wraps it in a SupportedFeaturesProvider with an empty list of fixed features
 * and builds a HermesRenderAsWebResolver from that.
 */
package com.oblera.publishing.hermes.di.feature;

import com.oblera.publishing.featureresolver.DynamicSupportedFeatureProvider;
import com.oblera.publishing.featureresolver.RenderAsWebResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds the render-as-web resolver over the parts' providers of the user's features.
 */
public final class FeatureResolverModule_Companion_ProvideRenderAsWebResolverFactory implements Factory<RenderAsWebResolver> {
  private final Provider<Set<DynamicSupportedFeatureProvider>> dynamicSupportedFeatureProvidersProvider;

  public FeatureResolverModule_Companion_ProvideRenderAsWebResolverFactory(
      Provider<Set<DynamicSupportedFeatureProvider>> dynamicSupportedFeatureProvidersProvider) {
    this.dynamicSupportedFeatureProvidersProvider = dynamicSupportedFeatureProvidersProvider;
  }

  @Override
  public RenderAsWebResolver get() {
    // The companion method has no @Singleton, so every injection of RenderAsWebResolver builds a
    // new resolver and SupportedFeaturesProvider.
    return provideRenderAsWebResolver(dynamicSupportedFeatureProvidersProvider.get());
  }

  public static FeatureResolverModule_Companion_ProvideRenderAsWebResolverFactory create(
      Provider<Set<DynamicSupportedFeatureProvider>> dynamicSupportedFeatureProvidersProvider) {
    return new FeatureResolverModule_Companion_ProvideRenderAsWebResolverFactory(dynamicSupportedFeatureProvidersProvider);
  }

  public static RenderAsWebResolver provideRenderAsWebResolver(
      Set<DynamicSupportedFeatureProvider> dynamicSupportedFeatureProviders) {
    // A null from the companion throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FeatureResolverModule.Companion.provideRenderAsWebResolver(dynamicSupportedFeatureProviders));
  }
}
