/*
 * Builds the FreshFollow for Dagger from six dependencies: get() resolves each provider once, in
 * constructor order, and passes the values to FollowModule.provideFreshFollow. The static create
 * and provideFreshFollow give the same path to code that holds either providers or ready values.
 */
package com.oblera.follow.di;

import com.oblera.follow.api.FollowApiClient;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the fresh-articles indicator over the follow API.
 */
public final class FollowModule_ProvideFreshFollowFactory implements Factory<FreshFollow> {
  private final Provider<FollowApiClient> followApiClientProvider;

  /**
   * Owner and SDRN prefix are both plain String providers, so the compiler cannot tell them apart;
   * swapping these two arguments in the constructor or in create still compiles and silently mixes
   * them up.
   */
  private final Provider<String> ownerProvider;

  private final Provider<String> sdrnIdProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  public FollowModule_ProvideFreshFollowFactory(
      Provider<FollowApiClient> followApiClientProvider,
      Provider<String> ownerProvider,
      Provider<String> sdrnIdProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Configuration> configurationProvider,
      Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    this.followApiClientProvider = followApiClientProvider;
    this.ownerProvider = ownerProvider;
    this.sdrnIdProvider = sdrnIdProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.configurationProvider = configurationProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
  }

  @Override
  public FreshFollow get() {
    // A fresh set of values is resolved on every get(); whether each is a new instance depends on
    // how its provider is scoped, not on this factory.
    return provideFreshFollow(followApiClientProvider.get(), ownerProvider.get(), sdrnIdProvider.get(), authenticatorProvider.get(), configurationProvider.get(), applicationScopeProviderProvider.get());
  }

  public static FollowModule_ProvideFreshFollowFactory create(
      Provider<FollowApiClient> followApiClientProvider,
      Provider<String> ownerProvider,
      Provider<String> sdrnIdProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Configuration> configurationProvider,
      Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    return new FollowModule_ProvideFreshFollowFactory(followApiClientProvider, ownerProvider, sdrnIdProvider, authenticatorProvider, configurationProvider, applicationScopeProviderProvider);
  }

  public static FreshFollow provideFreshFollow(
      FollowApiClient followApiClient,
      String owner,
      String sdrnId,
      Authenticator authenticator,
      Configuration configuration,
      ApplicationScopeProvider applicationScopeProvider) {
    // The module's result is checked for null, which surfaces as a NullPointerException here
    // rather than at the first use of FreshFollow.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFreshFollow(followApiClient, owner, sdrnId, authenticator, configuration, applicationScopeProvider));
  }
}
