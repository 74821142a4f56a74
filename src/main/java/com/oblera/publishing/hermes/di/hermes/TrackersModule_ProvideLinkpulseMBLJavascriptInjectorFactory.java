/*
 * Supplies the WebViewInjector that TrackersModule.INSTANCE builds around a
 * LinkpulseMblSessionHandler, fetching the handler from its Provider on each get call and
 * rejecting a null result.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblSessionHandler;
import com.oblera.publishing.hermes.web.WebViewInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound type is WebViewInjector, so consumers receive that type and do not learn which session
 * handler backs it.
 */
public final class TrackersModule_ProvideLinkpulseMBLJavascriptInjectorFactory implements Factory<WebViewInjector> {
  private final Provider<LinkpulseMblSessionHandler> sessionMblSessionHandlerProvider;

  public TrackersModule_ProvideLinkpulseMBLJavascriptInjectorFactory(
      Provider<LinkpulseMblSessionHandler> sessionMblSessionHandlerProvider) {
    this.sessionMblSessionHandlerProvider = sessionMblSessionHandlerProvider;
  }

  @Override
  public WebViewInjector get() {
    // The session handler is resolved only here, so creating the factory does not create or fetch
    // a handler.
    return provideLinkpulseMBLJavascriptInjector(sessionMblSessionHandlerProvider.get());
  }

  public static TrackersModule_ProvideLinkpulseMBLJavascriptInjectorFactory create(
      Provider<LinkpulseMblSessionHandler> sessionMblSessionHandlerProvider) {
    // Same as the constructor.
    return new TrackersModule_ProvideLinkpulseMBLJavascriptInjectorFactory(sessionMblSessionHandlerProvider);
  }

  public static WebViewInjector provideLinkpulseMBLJavascriptInjector(
      LinkpulseMblSessionHandler sessionMblSessionHandler) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.provideLinkpulseMBLJavascriptInjector(sessionMblSessionHandler));
  }
}
