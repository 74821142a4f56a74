/*
 * Supplies an AdvertisingCookieKeywordValueProvider to the Dagger graph. Each get() call pulls a
 * ConsentFlowProvider from the injected provider and hands it to the single AdsModule INSTANCE.
 * The static provide method makes the same module call for callers that already hold the
 * dependency.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideAdvertisingCookieKeywordValueProviderFactory implements Factory<AdvertisingCookieKeywordValueProvider> {
  private final Provider<ConsentFlowProvider> consentFlowProvider;

  public AdsModule_ProvideAdvertisingCookieKeywordValueProviderFactory(
      Provider<ConsentFlowProvider> consentFlowProvider) {
    this.consentFlowProvider = consentFlowProvider;
  }

  @Override
  public AdvertisingCookieKeywordValueProvider get() {
    return provideAdvertisingCookieKeywordValueProvider(consentFlowProvider.get());
  }

  public static AdsModule_ProvideAdvertisingCookieKeywordValueProviderFactory create(
      Provider<ConsentFlowProvider> consentFlowProvider) {
    return new AdsModule_ProvideAdvertisingCookieKeywordValueProviderFactory(consentFlowProvider);
  }

  public static AdvertisingCookieKeywordValueProvider provideAdvertisingCookieKeywordValueProvider(
      ConsentFlowProvider consentFlowProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdvertisingCookieKeywordValueProvider(consentFlowProvider));
  }
}
