/*
 * Exposes a ConsentsWebInjector under the WebViewInjector type: get resolves the concrete injector
 * from its provider and passes it through ConsentSharedModule's bind method. The result is checked
 * for null before it is handed out.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentsWebInjector;
import com.oblera.publishing.hermes.web.common.WebViewInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConsentSharedModule_BindConsentsWebInjectorFactory implements Factory<WebViewInjector> {
  /**
   * The provider holds the concrete type; WebViewInjector appears only as the type of the module
   * call's result.
   */
  private final Provider<ConsentsWebInjector> consentsWebInjectorProvider;

  public ConsentSharedModule_BindConsentsWebInjectorFactory(
      Provider<ConsentsWebInjector> consentsWebInjectorProvider) {
    this.consentsWebInjectorProvider = consentsWebInjectorProvider;
  }

  @Override
  public WebViewInjector get() {
    return bindConsentsWebInjector(consentsWebInjectorProvider.get());
  }

  public static ConsentSharedModule_BindConsentsWebInjectorFactory create(
      javax.inject.Provider<ConsentsWebInjector> consentsWebInjectorProvider) {
    // Wrapping the javax.inject provider lets callers from either provider API build the same
    // factory.
    return new ConsentSharedModule_BindConsentsWebInjectorFactory(Providers.asDaggerProvider(consentsWebInjectorProvider));
  }

  public static ConsentSharedModule_BindConsentsWebInjectorFactory create(
      Provider<ConsentsWebInjector> consentsWebInjectorProvider) {
    return new ConsentSharedModule_BindConsentsWebInjectorFactory(consentsWebInjectorProvider);
  }

  public static WebViewInjector bindConsentsWebInjector(ConsentsWebInjector consentsWebInjector) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ConsentSharedModule.INSTANCE.bindConsentsWebInjector(consentsWebInjector));
  }
}
