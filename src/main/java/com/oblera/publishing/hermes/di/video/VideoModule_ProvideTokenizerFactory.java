/*
 * Supplies a Tokenizer built from a SecureTokenApi taken from its provider. Construction is
 * delegated to the shared VideoModule instance rather than UiModule, and the result is
 * null-checked before it is returned.
 */
package com.oblera.publishing.hermes.di.video;

import com.oblera.publishing.stream.client.endpoint.SecureTokenApi;
import com.oblera.publishing.stream.client.secure.Tokenizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VideoModule_ProvideTokenizerFactory implements Factory<Tokenizer> {
  private final Provider<SecureTokenApi> secureTokenApiProvider;

  public VideoModule_ProvideTokenizerFactory(
      Provider<SecureTokenApi> secureTokenApiProvider) {
    this.secureTokenApiProvider = secureTokenApiProvider;
  }

  @Override
  public Tokenizer get() {
    // The SecureTokenApi is resolved only when get() runs, and again on every call.
    return provideTokenizer(secureTokenApiProvider.get());
  }

  public static VideoModule_ProvideTokenizerFactory create(
      Provider<SecureTokenApi> secureTokenApiProvider) {
    return new VideoModule_ProvideTokenizerFactory(secureTokenApiProvider);
  }

  public static Tokenizer provideTokenizer(SecureTokenApi secureTokenApi) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(VideoModule.INSTANCE.provideTokenizer(
        secureTokenApi));
  }
}
