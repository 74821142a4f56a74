/*
 * Builds WebFlowsOneTimeSessionUrl objects by pairing an AuthResultProvider, taken from a Dagger
 * provider, with the URL and session token that the caller passes on each request.
 */
package com.oblera.publishing.hermes.auth.onetimeurl;

import com.oblera.publishing.hermes.auth.AuthResultProvider;

import dagger.internal.Provider;

public final class WebFlowsOneTimeSessionUrl_Factory {
  private final Provider<AuthResultProvider> authResultProvider;

  public WebFlowsOneTimeSessionUrl_Factory(Provider<AuthResultProvider> authResultProvider) {
    this.authResultProvider = authResultProvider;
  }

  /**
   * The provider is asked for an AuthResultProvider on every call, so whether calls share one
   * instance depends on how that provider is bound.
   */
  public WebFlowsOneTimeSessionUrl get(String url, String sessionToken) {
    return newInstance(authResultProvider.get(), url, sessionToken);
  }

  public static WebFlowsOneTimeSessionUrl_Factory create(Provider<AuthResultProvider> authResultProvider) {
    return new WebFlowsOneTimeSessionUrl_Factory(authResultProvider);
  }

  public static WebFlowsOneTimeSessionUrl newInstance(AuthResultProvider authResultProvider,
      String url, String sessionToken) {
    return new WebFlowsOneTimeSessionUrl(authResultProvider, url, sessionToken);
  }
}
