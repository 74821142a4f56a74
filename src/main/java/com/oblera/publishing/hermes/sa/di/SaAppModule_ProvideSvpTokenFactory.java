/*
 * Supplies a TokenConfig.SvpToken by taking a StreamConfig from the injected provider on each
 * get() and passing it to SaAppModule.INSTANCE.provideSvpToken.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.core.configuration.TokenConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaAppModule_ProvideSvpTokenFactory implements Factory<TokenConfig.SvpToken> {
  private final Provider<StreamConfig> configProvider;

  private SaAppModule_ProvideSvpTokenFactory(Provider<StreamConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public TokenConfig.SvpToken get() {
    // The provider is queried on every call, and this factory keeps no cached token of its own.
    return provideSvpToken(configProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain an instance.
   */
  public static SaAppModule_ProvideSvpTokenFactory create(Provider<StreamConfig> configProvider) {
    return new SaAppModule_ProvideSvpTokenFactory(configProvider);
  }

  public static TokenConfig.SvpToken provideSvpToken(StreamConfig config) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // token.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideSvpToken(config));
  }
}
