/*
 * Supplies the VideoAccessTokenGenerator by handing an SvpTokenApiClient from its provider to
 * SaAppModule's singleton instance. create() and the constructor only store the provider, so no
 * client is fetched until get() runs.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.stream.client.token.SvpTokenApiClient;
import com.oblera.publishing.stream.client.token.VideoAccessTokenGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideVideoAccessTokenGeneratorFactory implements Factory<VideoAccessTokenGenerator> {
  private final Provider<SvpTokenApiClient> svpTokenApiClientProvider;

  public SaAppModule_ProvideVideoAccessTokenGeneratorFactory(Provider<SvpTokenApiClient> svpTokenApiClientProvider) {
    this.svpTokenApiClientProvider = svpTokenApiClientProvider;
  }

  @Override
  public VideoAccessTokenGenerator get() {
    return provideVideoAccessTokenGenerator(svpTokenApiClientProvider.get());
  }

  public static SaAppModule_ProvideVideoAccessTokenGeneratorFactory create(Provider<SvpTokenApiClient> svpTokenApiClientProvider) {
    return new SaAppModule_ProvideVideoAccessTokenGeneratorFactory(svpTokenApiClientProvider);
  }

  /**
   * Static entry that skips the provider, for callers already holding a client; it shares the null
   * check with get(), so a null from the module throws rather than being returned.
   */
  public static VideoAccessTokenGenerator provideVideoAccessTokenGenerator(SvpTokenApiClient svpTokenApiClient) {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideVideoAccessTokenGenerator(svpTokenApiClient));
  }
}
