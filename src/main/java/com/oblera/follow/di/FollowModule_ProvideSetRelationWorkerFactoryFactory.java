/*
 * Gives Dagger the ChildWorkerFactory for setting relations by handing the FollowApiClient
 * provider itself to FollowModule.provideSetRelationWorkerFactory.
 */
package com.oblera.follow.di;

import com.oblera.follow.api.FollowApiClient;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the set-relation worker's factory, which reads the follow API anew for each worker.
 */
public final class FollowModule_ProvideSetRelationWorkerFactoryFactory implements Factory<ChildWorkerFactory> {
  private final Provider<FollowApiClient> followApiClientProvider;

  public FollowModule_ProvideSetRelationWorkerFactoryFactory(
      Provider<FollowApiClient> followApiClientProvider) {
    this.followApiClientProvider = followApiClientProvider;
  }

  @Override
  public ChildWorkerFactory get() {
    // The provider is forwarded without calling get(), so no FollowApiClient exists when this
    // factory runs; the module's factory decides when one is resolved.
    return provideSetRelationWorkerFactory(followApiClientProvider);
  }

  public static FollowModule_ProvideSetRelationWorkerFactoryFactory create(
      Provider<FollowApiClient> followApiClientProvider) {
    return new FollowModule_ProvideSetRelationWorkerFactoryFactory(followApiClientProvider);
  }

  public static ChildWorkerFactory provideSetRelationWorkerFactory(
      Provider<FollowApiClient> followApiClient) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideSetRelationWorkerFactory(followApiClient));
  }
}
