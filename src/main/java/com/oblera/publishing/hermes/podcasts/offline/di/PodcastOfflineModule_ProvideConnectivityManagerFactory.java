/*
 * Supplies ConnectivityManager to Dagger. get takes the context from its provider on each call and
 * hands it to the module's method, with no caching of its own.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import android.content.Context;
import android.net.ConnectivityManager;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The platform's connectivity service, for the metered-network check.
 */
public final class PodcastOfflineModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  /**
   * Held as a Provider, so the context is resolved when get runs, not at construction.
   */
  private final Provider<Context> contextProvider;

  public PodcastOfflineModule_ProvideConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  /**
   * Gives the same result as calling the constructor.
   */
  public static PodcastOfflineModule_ProvideConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new PodcastOfflineModule_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // Reaches the Kotlin object through INSTANCE. A null result throws here, naming the provides
    // method.
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideConnectivityManager(context));
  }
}
