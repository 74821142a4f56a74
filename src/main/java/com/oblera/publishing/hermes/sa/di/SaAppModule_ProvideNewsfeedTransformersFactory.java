/*
 * Supplies NewsfeedTransformers by combining three dependencies: the content board ad API, the SA
 * configuration and the authenticator. get fetches each one from its own provider and passes them,
 * in that order, to the SaAppModule provision method, then checks the result for null before
 * returning it. create wraps providers, and the static provide method takes plain values, for
 * callers that already hold them.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi;
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers;
import com.oblera.publishing.hermes.sa.config.SaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideNewsfeedTransformersFactory implements Factory<NewsfeedTransformers> {
  /**
   * Providers are stored rather than values, so each dependency is resolved only when get runs,
   * and again on every call.
   */
  private final Provider<ContentBoardAdApi> contentBoardAdApiProvider;

  private final Provider<SaConfiguration> configurationProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public SaAppModule_ProvideNewsfeedTransformersFactory(
      Provider<ContentBoardAdApi> contentBoardAdApiProvider,
      Provider<SaConfiguration> configurationProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.contentBoardAdApiProvider = contentBoardAdApiProvider;
    this.configurationProvider = configurationProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public NewsfeedTransformers get() {
    // The arguments must stay in the module method's parameter order: ad API, then configuration,
    // then authenticator.
    return provideNewsfeedTransformers(contentBoardAdApiProvider.get(), configurationProvider.get(), authenticatorProvider.get());
  }

  public static SaAppModule_ProvideNewsfeedTransformersFactory create(
      Provider<ContentBoardAdApi> contentBoardAdApiProvider,
      Provider<SaConfiguration> configurationProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new SaAppModule_ProvideNewsfeedTransformersFactory(contentBoardAdApiProvider, configurationProvider, authenticatorProvider);
  }

  public static NewsfeedTransformers provideNewsfeedTransformers(
      ContentBoardAdApi contentBoardAdApi, SaConfiguration configuration,
      Authenticator authenticator) {
    // A null return from the module method becomes a NullPointerException here, before any caller
    // receives it.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideNewsfeedTransformers(contentBoardAdApi, configuration, authenticator));
  }
}
