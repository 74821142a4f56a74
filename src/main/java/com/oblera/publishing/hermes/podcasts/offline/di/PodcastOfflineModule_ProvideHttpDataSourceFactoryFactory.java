/*
 * Supplies the HTTP data source factory by delegating to the offline module's singleton. Both
 * get() and the static provide method go through that one call, and it throws if the module
 * returns null, so callers never receive a null factory.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import androidx.media3.datasource.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The data source that downloads read episodes through; it takes no dependencies, so one shared
 * factory serves every caller.
 */
public final class PodcastOfflineModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  @Override
  public HttpDataSource.Factory get() {
    return provideHttpDataSourceFactory();
  }

  public static PodcastOfflineModule_ProvideHttpDataSourceFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory() {
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideHttpDataSourceFactory());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only on the first call to create(), and the JVM runs that
     * initializer once, so every caller gets this same instance.
     */
    private static final PodcastOfflineModule_ProvideHttpDataSourceFactoryFactory INSTANCE = new PodcastOfflineModule_ProvideHttpDataSourceFactoryFactory();
  }
}
