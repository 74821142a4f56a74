/*
 * Supplies a StartAppEventDataProvider to Dagger, built by FollowInitializerModule from a
 * FollowRepository and an ApplicationScopeProvider. The constructor only stores the two providers.
 * Each get call resolves both of them and forwards them, in that order, to the static provide
 * method, which create-built factories and direct callers share.
 */
package com.oblera.follow.di;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.crashtracking.StartAppEventDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FollowInitializerModule_ProvideFollowStartAppEventDataProviderFactory implements Factory<StartAppEventDataProvider> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public FollowInitializerModule_ProvideFollowStartAppEventDataProviderFactory(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public StartAppEventDataProvider get() {
    // Each call asks both providers again and calls the module again; whether the same repository
    // comes back depends on how that provider is bound, not on this factory.
    return provideFollowStartAppEventDataProvider(followRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static FollowInitializerModule_ProvideFollowStartAppEventDataProviderFactory create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new FollowInitializerModule_ProvideFollowStartAppEventDataProviderFactory(followRepositoryProvider, applicationScopeProvider);
  }

  public static StartAppEventDataProvider provideFollowStartAppEventDataProvider(
      FollowRepository followRepository, ApplicationScopeProvider applicationScope) {
    // A null result from the module becomes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(FollowInitializerModule.INSTANCE.provideFollowStartAppEventDataProvider(followRepository, applicationScope));
  }
}
