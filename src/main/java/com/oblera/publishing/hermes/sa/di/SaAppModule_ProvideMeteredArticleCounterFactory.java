/*
 * Supplies a MeteredArticleCounter, built by the module's shared INSTANCE from an Android Context
 * that get pulls from its provider on each call.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideMeteredArticleCounterFactory implements Factory<MeteredArticleCounter> {
  /**
   * Not resolved in the constructor, so the Context is needed only once a counter is requested.
   */
  private final Provider<Context> contextProvider;

  public SaAppModule_ProvideMeteredArticleCounterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MeteredArticleCounter get() {
    return provideMeteredArticleCounter(contextProvider.get());
  }

  public static SaAppModule_ProvideMeteredArticleCounterFactory create(Provider<Context> contextProvider) {
    return new SaAppModule_ProvideMeteredArticleCounterFactory(contextProvider);
  }

  public static MeteredArticleCounter provideMeteredArticleCounter(Context context) {
    // Each call asks the module again, and a null result throws.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideMeteredArticleCounter(context));
  }
}
