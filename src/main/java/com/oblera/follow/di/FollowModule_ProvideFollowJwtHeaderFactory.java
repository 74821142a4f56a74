/*
 * Supplies a Pair of a String and a JwtHeader, which FollowModule derives from the
 * FollowConfiguration. get resolves the configuration and passes it to the static provide method.
 */
package com.oblera.follow.di;

import com.oblera.follow.FollowConfiguration;
import com.oblera.publishing.hermes.core.network.interceptors.jwt.JwtHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.Pair;

public final class FollowModule_ProvideFollowJwtHeaderFactory implements Factory<Pair<String, JwtHeader>> {
  private final Provider<FollowConfiguration> followConfigurationProvider;

  public FollowModule_ProvideFollowJwtHeaderFactory(
      Provider<FollowConfiguration> followConfigurationProvider) {
    this.followConfigurationProvider = followConfigurationProvider;
  }

  @Override
  public Pair<String, JwtHeader> get() {
    // The configuration is resolved at call time, so this factory depends on the configuration's
    // own binding, with no copy of it kept here.
    return provideFollowJwtHeader(followConfigurationProvider.get());
  }

  public static FollowModule_ProvideFollowJwtHeaderFactory create(
      Provider<FollowConfiguration> followConfigurationProvider) {
    return new FollowModule_ProvideFollowJwtHeaderFactory(followConfigurationProvider);
  }

  public static Pair<String, JwtHeader> provideFollowJwtHeader(
      FollowConfiguration followConfiguration) {
    // Only the Pair itself is checked for null; neither the String nor the JwtHeader inside it is
    // checked here.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowJwtHeader(followConfiguration));
  }
}
