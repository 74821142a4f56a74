package com.oblera.publishing.hermes.di.auth;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator;
import com.oblera.publishing.hermes.core.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the SDRN creator over the configuration's prefix and the stand-in's authenticator on each get().
 */
public final class SignInStandInModule_Companion_ProvideSdrnCreatorFactory implements Factory<SdrnCreator> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public SignInStandInModule_Companion_ProvideSdrnCreatorFactory(Provider<Configuration> configurationProvider, Provider<Authenticator> authenticatorProvider) {
    this.configurationProvider = configurationProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public SdrnCreator get() {
    return provideSdrnCreator(configurationProvider.get(), authenticatorProvider.get());
  }

  public static SignInStandInModule_Companion_ProvideSdrnCreatorFactory create(Provider<Configuration> configurationProvider, Provider<Authenticator> authenticatorProvider) {
    return new SignInStandInModule_Companion_ProvideSdrnCreatorFactory(configurationProvider, authenticatorProvider);
  }

  public static SdrnCreator provideSdrnCreator(Configuration configuration, Authenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(SignInStandInModule.Companion.provideSdrnCreator(configuration, authenticator));
  }
}
