/*
 * Supplies the subscriber keywords builder by handing an Authenticator to AboAdsModule.INSTANCE.
 * The Authenticator is fetched from its provider inside get(), not when the factory is built, so
 * creating the factory resolves nothing.
 */
package com.oblera.publishing.hermes.abo;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;
import com.oblera.publishing.hermes.auth.Authenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboAdsModule_ProvideSubscriberKeywordsBuilderFactory implements Factory<KeywordsBuilder> {
  private final Provider<Authenticator> authenticatorProvider;

  public AboAdsModule_ProvideSubscriberKeywordsBuilderFactory(Provider<Authenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public KeywordsBuilder get() {
    return provideSubscriberKeywordsBuilder(authenticatorProvider.get());
  }

  public static AboAdsModule_ProvideSubscriberKeywordsBuilderFactory create(Provider<Authenticator> authenticatorProvider) {
    return new AboAdsModule_ProvideSubscriberKeywordsBuilderFactory(authenticatorProvider);
  }

  public static KeywordsBuilder provideSubscriberKeywordsBuilder(Authenticator authenticator) {
    // A null result from the module method throws a NullPointerException, so a builder obtained
    // here is never null.
    return Preconditions.checkNotNullFromProvides(AboAdsModule.INSTANCE.provideSubscriberKeywordsBuilder(authenticator));
  }
}
