/*
 * Builds the UserAgentProvider from CommonApiConfig. get() resolves the config and passes it to
 * the static provideUserAgentProvider, which delegates to NetworkModule.INSTANCE and throws if the
 * module returns null.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideUserAgentProviderFactory implements Factory<UserAgentProvider> {
  /**
   * Typed as dagger.internal.Provider rather than the javax.inject.Provider the other factories
   * here take, so the constructor and create() accept only that type.
   */
  private final Provider<CommonApiConfig> commonApiConfigProvider;

  public NetworkModule_ProvideUserAgentProviderFactory(Provider<CommonApiConfig> commonApiConfigProvider) {
    this.commonApiConfigProvider = commonApiConfigProvider;
  }

  @Override
  public UserAgentProvider get() {
    return provideUserAgentProvider(commonApiConfigProvider.get());
  }

  public static NetworkModule_ProvideUserAgentProviderFactory create(Provider<CommonApiConfig> commonApiConfigProvider) {
    return new NetworkModule_ProvideUserAgentProviderFactory(commonApiConfigProvider);
  }

  public static UserAgentProvider provideUserAgentProvider(CommonApiConfig commonApiConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserAgentProvider(commonApiConfig));
  }
}
