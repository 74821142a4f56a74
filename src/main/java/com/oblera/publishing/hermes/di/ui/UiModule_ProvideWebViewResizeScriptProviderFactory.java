/*
 * Obtains a WebViewResizeScriptProvider from an Android Context. Each get() fetches the Context
 * from its provider and passes it to the module's provide method.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;

import com.oblera.publishing.hermes.web.common.WebViewResizeScriptProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideWebViewResizeScriptProviderFactory implements Factory<WebViewResizeScriptProvider> {
  private final Provider<Context> contextProvider;

  public UiModule_ProvideWebViewResizeScriptProviderFactory(
      Provider<Context> contextProvider) {
    // The provider is stored rather than a Context, so the Context is only fetched when get()
    // runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewResizeScriptProvider get() {
    return provideWebViewResizeScriptProvider(contextProvider.get());
  }

  public static UiModule_ProvideWebViewResizeScriptProviderFactory create(
      Provider<Context> contextProvider) {
    return new UiModule_ProvideWebViewResizeScriptProviderFactory(contextProvider);
  }

  public static WebViewResizeScriptProvider provideWebViewResizeScriptProvider(Context context) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideWebViewResizeScriptProvider(
        context));
  }
}
