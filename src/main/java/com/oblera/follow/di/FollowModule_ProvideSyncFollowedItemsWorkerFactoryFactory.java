/*
 * Gives Dagger the ChildWorkerFactory for syncing followed items: the FollowApiClient,
 * FollowLocalStore and owner providers go to FollowModule.provideSyncFollowedItemsWorkerFactory
 * unresolved, so none of the three is created while this factory runs.
 */
package com.oblera.follow.di;

import com.oblera.follow.api.FollowApiClient;
import com.oblera.follow.local.FollowLocalStore;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the sync worker's factory, which reads its dependencies anew for each worker.
 */
public final class FollowModule_ProvideSyncFollowedItemsWorkerFactoryFactory implements Factory<ChildWorkerFactory> {
  private final Provider<FollowApiClient> followApiClientProvider;

  private final Provider<FollowLocalStore> localStoreProvider;

  /**
   * The owner arrives as a Provider<String> too, so the module's factory can read it when it needs
   * it rather than taking a value fixed when this factory ran.
   */
  private final Provider<String> ownerProvider;

  public FollowModule_ProvideSyncFollowedItemsWorkerFactoryFactory(
      Provider<FollowApiClient> followApiClientProvider,
      Provider<FollowLocalStore> localStoreProvider,
      Provider<String> ownerProvider) {
    this.followApiClientProvider = followApiClientProvider;
    this.localStoreProvider = localStoreProvider;
    this.ownerProvider = ownerProvider;
  }

  @Override
  public ChildWorkerFactory get() {
    // The module takes client, local store, then owner, the same order as the constructor.
    return provideSyncFollowedItemsWorkerFactory(followApiClientProvider, localStoreProvider, ownerProvider);
  }

  public static FollowModule_ProvideSyncFollowedItemsWorkerFactoryFactory create(
      Provider<FollowApiClient> followApiClientProvider,
      Provider<FollowLocalStore> localStoreProvider,
      Provider<String> ownerProvider) {
    return new FollowModule_ProvideSyncFollowedItemsWorkerFactoryFactory(followApiClientProvider, localStoreProvider, ownerProvider);
  }

  public static ChildWorkerFactory provideSyncFollowedItemsWorkerFactory(
      Provider<FollowApiClient> followApiClient,
      Provider<FollowLocalStore> localStore,
      Provider<String> owner) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideSyncFollowedItemsWorkerFactory(followApiClient, localStore, owner));
  }
}
