/*
 * Creates the web consents preloader. It resolves the consent flow provider and passes it to the
 * module method, which wraps it in a WebConsentsPreloaderImpl.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MobileConsentAppModule_ProvideWebConsentsPreloaderFactory implements Factory<WebConsentsPreloader> {
  /**
   * This provider is resolved anew on each get(), so the preloader wraps whatever instance it
   * yields at that moment.
   */
  private final Provider<ConsentFlowProvider> consentFlowProvider;

  public MobileConsentAppModule_ProvideWebConsentsPreloaderFactory(
      Provider<ConsentFlowProvider> consentFlowProvider) {
    this.consentFlowProvider = consentFlowProvider;
  }

  @Override
  public WebConsentsPreloader get() {
    return provideWebConsentsPreloader(consentFlowProvider.get());
  }

  public static MobileConsentAppModule_ProvideWebConsentsPreloaderFactory create(
      javax.inject.Provider<ConsentFlowProvider> consentFlowProvider) {
    // Adapts a javax.inject.Provider to the Dagger form before calling the shared constructor.
    return new MobileConsentAppModule_ProvideWebConsentsPreloaderFactory(Providers.asDaggerProvider(consentFlowProvider));
  }

  public static MobileConsentAppModule_ProvideWebConsentsPreloaderFactory create(
      Provider<ConsentFlowProvider> consentFlowProvider) {
    return new MobileConsentAppModule_ProvideWebConsentsPreloaderFactory(consentFlowProvider);
  }

  public static WebConsentsPreloader provideWebConsentsPreloader(
      ConsentFlowProvider consentFlowProvider) {
    // Throws a NullPointerException if the module gives back null, so callers never receive one.
    return Preconditions.checkNotNullFromProvides(MobileConsentAppModule.INSTANCE.provideWebConsentsPreloader(consentFlowProvider));
  }
}
