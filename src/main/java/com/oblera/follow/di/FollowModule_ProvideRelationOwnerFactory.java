/*
 * Gives Dagger the relation owner string: get() resolves the FollowConfiguration and returns what
 * FollowModule.provideRelationOwner derives from it.
 */
package com.oblera.follow.di;

import com.oblera.follow.FollowConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the owner of the user's relations, from the follow configuration.
 */
public final class FollowModule_ProvideRelationOwnerFactory implements Factory<String> {
  private final Provider<FollowConfiguration> followConfigurationProvider;

  public FollowModule_ProvideRelationOwnerFactory(
      Provider<FollowConfiguration> followConfigurationProvider) {
    this.followConfigurationProvider = followConfigurationProvider;
  }

  @Override
  public String get() {
    // Nothing is cached: the configuration is resolved and the owner recomputed on every get().
    return provideRelationOwner(followConfigurationProvider.get());
  }

  public static FollowModule_ProvideRelationOwnerFactory create(
      Provider<FollowConfiguration> followConfigurationProvider) {
    return new FollowModule_ProvideRelationOwnerFactory(followConfigurationProvider);
  }

  public static String provideRelationOwner(
      FollowConfiguration followConfiguration) {
    // Only null is rejected, with a NullPointerException; any other string is handed on unchanged.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideRelationOwner(followConfiguration));
  }
}
