/*
 * Builds FollowSettingsViewModel instances from three providers. get pulls a repository, an
 * authenticator and a configuration and hands them to newInstance, which calls the view model's
 * constructor. create keeps providers for repeated get calls, while newInstance builds a single
 * view model from values the caller already has.
 */
package com.oblera.follow.settings;

import com.oblera.follow.FollowConfiguration;
import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.auth.Authenticator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FollowSettingsViewModel_Factory implements Factory<FollowSettingsViewModel> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<FollowConfiguration> followConfigurationProvider;

  public FollowSettingsViewModel_Factory(Provider<FollowRepository> followRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FollowConfiguration> followConfigurationProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.followConfigurationProvider = followConfigurationProvider;
  }

  @Override
  public FollowSettingsViewModel get() {
    // Each call asks all three providers again and returns a new view model; nothing is cached in
    // this factory. A provider that throws aborts the call before the constructor runs.
    return newInstance(followRepositoryProvider.get(), authenticatorProvider.get(), followConfigurationProvider.get());
  }

  public static FollowSettingsViewModel_Factory create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FollowConfiguration> followConfigurationProvider) {
    return new FollowSettingsViewModel_Factory(followRepositoryProvider, authenticatorProvider, followConfigurationProvider);
  }

  /**
   * Arguments are passed straight through in the constructor's order, with no null checks of their
   * own.
   */
  public static FollowSettingsViewModel newInstance(FollowRepository followRepository,
      Authenticator authenticator, FollowConfiguration followConfiguration) {
    return new FollowSettingsViewModel(followRepository, authenticator, followConfiguration);
  }
}
