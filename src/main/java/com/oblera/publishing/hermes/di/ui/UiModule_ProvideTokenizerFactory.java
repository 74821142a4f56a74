/*
 * Supplies a Tokenizer that UiModule.INSTANCE assembles from a SecureTokenApi, the core
 * Configuration, an HmacEncoder and a KeyProvider, each taken from its own provider. get()
 * resolves the four dependencies and delegates to the static provideTokenizer, which rejects a
 * null result.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.stream.client.endpoint.SecureTokenApi;
import com.oblera.publishing.stream.client.secure.HmacEncoder;
import com.oblera.publishing.stream.client.secure.KeyProvider;
import com.oblera.publishing.stream.client.secure.Tokenizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvideTokenizerFactory implements Factory<Tokenizer> {
  private final Provider<SecureTokenApi> secureTokenApiProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<HmacEncoder> hmacEncoderProvider;

  /**
   * Named keyProvider rather than keyProviderProvider, though it holds a Provider of a
   * KeyProvider; call get() on it to reach the KeyProvider itself.
   */
  private final Provider<KeyProvider> keyProvider;

  public UiModule_ProvideTokenizerFactory(Provider<SecureTokenApi> secureTokenApiProvider,
      Provider<Configuration> configurationProvider, Provider<HmacEncoder> hmacEncoderProvider,
      Provider<KeyProvider> keyProvider) {
    this.secureTokenApiProvider = secureTokenApiProvider;
    this.configurationProvider = configurationProvider;
    this.hmacEncoderProvider = hmacEncoderProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Tokenizer get() {
    // Dependencies are resolved left to right on each call. An exception from any provider
    // propagates before the module is reached, and no Tokenizer is cached.
    return provideTokenizer(secureTokenApiProvider.get(), configurationProvider.get(), hmacEncoderProvider.get(), keyProvider.get());
  }

  public static UiModule_ProvideTokenizerFactory create(
      Provider<SecureTokenApi> secureTokenApiProvider,
      Provider<Configuration> configurationProvider, Provider<HmacEncoder> hmacEncoderProvider,
      Provider<KeyProvider> keyProvider) {
    return new UiModule_ProvideTokenizerFactory(secureTokenApiProvider, configurationProvider, hmacEncoderProvider, keyProvider);
  }

  public static Tokenizer provideTokenizer(SecureTokenApi secureTokenApi,
      Configuration configuration, HmacEncoder hmacEncoder, KeyProvider keyProvider) {
    // NullPointerException results if the module returns null.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideTokenizer(secureTokenApi, configuration, hmacEncoder, keyProvider));
  }
}
