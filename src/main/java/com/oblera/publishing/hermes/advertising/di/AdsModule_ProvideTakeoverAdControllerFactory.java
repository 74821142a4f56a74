/*
 * Dagger factory that builds a TakeoverScrollableAdController from a TakeoverAdCacheContainer
 * through AdsModule.INSTANCE. The constructor is private, so instances come only from create().
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.cache.TakeoverAdCacheContainer;
import com.oblera.publishing.hermes.advertising.takeover.scrollable.TakeoverScrollableAdController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsModule_ProvideTakeoverAdControllerFactory implements Factory<TakeoverScrollableAdController> {
  private final Provider<TakeoverAdCacheContainer> containerProvider;

  private AdsModule_ProvideTakeoverAdControllerFactory(
      Provider<TakeoverAdCacheContainer> containerProvider) {
    this.containerProvider = containerProvider;
  }

  /**
   * The container is resolved on each call, so whether controllers share one container is up to
   * how that provider is scoped.
   */
  @Override
  public TakeoverScrollableAdController get() {
    return proxyProvideTakeoverAdController(containerProvider.get());
  }

  public static AdsModule_ProvideTakeoverAdControllerFactory create(
      Provider<TakeoverAdCacheContainer> containerProvider) {
    return new AdsModule_ProvideTakeoverAdControllerFactory(containerProvider);
  }

  /**
   * Lets generated code pass in a container it has already resolved. A null controller from the
   * module fails here through checkNotNullFromProvides.
   */
  public static TakeoverScrollableAdController proxyProvideTakeoverAdController(
      TakeoverAdCacheContainer container) {
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideTakeoverAdController(container));
  }
}
