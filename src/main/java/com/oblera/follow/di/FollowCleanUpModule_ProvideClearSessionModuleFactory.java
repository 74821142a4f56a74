/*
 * Supplies a SessionClearedCleanUpProcess to Dagger by asking FollowCleanUpModule for one built
 * from a FollowLocalStore and an ApplicationScopeProvider. get pulls both dependencies from their
 * providers at call time and hands them to the static provide method, which can also be called
 * directly with ready instances. The factory itself keeps no result between calls.
 */
package com.oblera.follow.di;

import com.oblera.follow.local.FollowLocalStore;
import com.oblera.publishing.hermes.auth.cleanup.SessionClearedCleanUpProcess;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FollowCleanUpModule_ProvideClearSessionModuleFactory implements Factory<SessionClearedCleanUpProcess> {
  private final Provider<FollowLocalStore> followLocalStoreProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public FollowCleanUpModule_ProvideClearSessionModuleFactory(
      Provider<FollowLocalStore> followLocalStoreProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.followLocalStoreProvider = followLocalStoreProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public SessionClearedCleanUpProcess get() {
    // Dependencies are fetched here rather than in the constructor, so creating the factory does
    // not make either of them exist yet.
    return provideClearSessionModule(followLocalStoreProvider.get(), applicationScopeProvider.get());
  }

  public static FollowCleanUpModule_ProvideClearSessionModuleFactory create(
      Provider<FollowLocalStore> followLocalStoreProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new FollowCleanUpModule_ProvideClearSessionModuleFactory(followLocalStoreProvider, applicationScopeProvider);
  }

  public static SessionClearedCleanUpProcess provideClearSessionModule(
      FollowLocalStore followLocalStore, ApplicationScopeProvider applicationScope) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // injection site ever receives a null cleanup process.
    return Preconditions.checkNotNullFromProvides(FollowCleanUpModule.INSTANCE.provideClearSessionModule(followLocalStore, applicationScope));
  }
}
