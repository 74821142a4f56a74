/*
 * Gives Dagger the ChildWorkerFactory for removing relations by passing the FollowApiClient
 * provider, not a resolved client, to FollowModule.provideRemoveRelationWorkerFactory.
 */
package com.oblera.follow.di;

import com.oblera.follow.api.FollowApiClient;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the remove-relation worker's factory, which reads the follow API anew for each worker.
 */
public final class FollowModule_ProvideRemoveRelationWorkerFactoryFactory implements Factory<ChildWorkerFactory> {
  private final Provider<FollowApiClient> followApiClientProvider;

  public FollowModule_ProvideRemoveRelationWorkerFactoryFactory(
      Provider<FollowApiClient> followApiClientProvider) {
    this.followApiClientProvider = followApiClientProvider;
  }

  @Override
  public ChildWorkerFactory get() {
    // followApiClientProvider is passed as is and never called here, so building this factory
    // creates no FollowApiClient; one is resolved only when get() is called on that provider.
    return provideRemoveRelationWorkerFactory(followApiClientProvider);
  }

  public static FollowModule_ProvideRemoveRelationWorkerFactoryFactory create(
      Provider<FollowApiClient> followApiClientProvider) {
    return new FollowModule_ProvideRemoveRelationWorkerFactoryFactory(followApiClientProvider);
  }

  public static ChildWorkerFactory provideRemoveRelationWorkerFactory(
      Provider<FollowApiClient> followApiClient) {
    // A null factory from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideRemoveRelationWorkerFactory(followApiClient));
  }
}
