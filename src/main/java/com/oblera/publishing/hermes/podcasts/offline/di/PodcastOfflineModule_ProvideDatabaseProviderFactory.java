/*
 * Supplies the media DatabaseProvider to Dagger by passing the context from its provider to the
 * module's method on each get.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import android.content.Context;
import androidx.media3.database.DatabaseProvider;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The app's media database, for the download index and the downloads' cache.
 */
public final class PodcastOfflineModule_ProvideDatabaseProviderFactory implements Factory<DatabaseProvider> {
  /**
   * Held as a Provider, so the context is resolved when get runs.
   */
  private final Provider<Context> contextProvider;

  public PodcastOfflineModule_ProvideDatabaseProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    // get builds a new StandaloneDatabaseProvider each time it is called. One shared instance
    // comes from the Singleton scope on the module method, not from this class.
    return provideDatabaseProvider(contextProvider.get());
  }

  /**
   * Gives the same result as calling the constructor.
   */
  public static PodcastOfflineModule_ProvideDatabaseProviderFactory create(Provider<Context> contextProvider) {
    return new PodcastOfflineModule_ProvideDatabaseProviderFactory(contextProvider);
  }

  public static DatabaseProvider provideDatabaseProvider(Context context) {
    // A null result from the module method throws here instead of reaching the download manager.
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideDatabaseProvider(context));
  }
}
