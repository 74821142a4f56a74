/*
 * Supplies the creator of the expired-offline-podcast work by passing a Context to the offline
 * module's singleton. Each get() reads the context provider and calls the static provide method,
 * which throws if the module returns null.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import android.content.Context;
import com.oblera.publishing.hermes.podcasts.offline.worker.RemoveExpiredOfflinePodcastsWorkerCreator;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A new creator of expiry work for the application context on each get().
 */
public final class PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerCreatorFactory implements Factory<RemoveExpiredOfflinePodcastsWorkerCreator> {
  private final Provider<Context> contextProvider;

  public PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerCreatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoveExpiredOfflinePodcastsWorkerCreator get() {
    // The context is read from the provider at each get(), not when this factory is built, so the
    // factory can exist before a context is available.
    return provideRemoveExpiredOfflinePodcastsWorkerCreator(contextProvider.get());
  }

  public static PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerCreatorFactory create(Provider<Context> contextProvider) {
    // Unlike the factories without dependencies, each create() call builds a new instance, because
    // each one holds its own context provider.
    return new PodcastOfflineModule_ProvideRemoveExpiredOfflinePodcastsWorkerCreatorFactory(contextProvider);
  }

  public static RemoveExpiredOfflinePodcastsWorkerCreator provideRemoveExpiredOfflinePodcastsWorkerCreator(Context context) {
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.provideRemoveExpiredOfflinePodcastsWorkerCreator(context));
  }
}
