/*
 * Supplies the ElementInitializer made by LaunchInitializerModule's
 * provideDownvotesEnabledInitializer to the Dagger graph. The constructor captures three
 * dependency providers. Each get() call resolves them one by one and passes the values, in
 * declared order, to the static provide method. That method calls the module's shared INSTANCE and
 * rejects a null result. Nothing is cached, so every get() resolves all three providers again and
 * runs the module method again.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi;
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository;
import com.oblera.publishing.hermes.initialization.ElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchInitializerModule_ProvideDownvotesEnabledInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<CoreCommentsApi> coreCommentsApiProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<DownvotingConfigRepository> downvotingConfigRepositoryProvider;

  /**
   * Only stores the providers and resolves none of them. Creating the factory is cheap and cannot
   * fail on a missing dependency until get() runs.
   */
  public LaunchInitializerModule_ProvideDownvotesEnabledInitializerFactory(
      Provider<CoreCommentsApi> coreCommentsApiProvider,
      Provider<Configuration> configurationProvider,
      Provider<DownvotingConfigRepository> downvotingConfigRepositoryProvider) {
    this.coreCommentsApiProvider = coreCommentsApiProvider;
    this.configurationProvider = configurationProvider;
    this.downvotingConfigRepositoryProvider = downvotingConfigRepositoryProvider;
  }

  @Override
  public ElementInitializer get() {
    // The providers are resolved left to right: comments API, configuration, then downvoting
    // repository. Any exception from one of them ends the call before the module method runs.
    return provideDownvotesEnabledInitializer(coreCommentsApiProvider.get(), configurationProvider.get(), downvotingConfigRepositoryProvider.get());
  }

  public static LaunchInitializerModule_ProvideDownvotesEnabledInitializerFactory create(
      Provider<CoreCommentsApi> coreCommentsApiProvider,
      Provider<Configuration> configurationProvider,
      Provider<DownvotingConfigRepository> downvotingConfigRepositoryProvider) {
    return new LaunchInitializerModule_ProvideDownvotesEnabledInitializerFactory(coreCommentsApiProvider, configurationProvider, downvotingConfigRepositoryProvider);
  }

  public static ElementInitializer provideDownvotesEnabledInitializer(CoreCommentsApi coreCommentsApi,
      Configuration configuration, DownvotingConfigRepository downvotingConfigRepository) {
    // The module is reached through its static INSTANCE, not a held field.
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(LaunchInitializerModule.INSTANCE.provideDownvotesEnabledInitializer(coreCommentsApi, configuration, downvotingConfigRepository));
  }
}
