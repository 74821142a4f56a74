/*
 * Builds the comments presenter for dependency injection as a Dagger Factory that holds six
 * providers. get() pulls one value from each provider and hands all six to the module's
 * provideCommentsPresenter method. The static provideCommentsPresenter wrapper lets a caller that
 * already holds the six objects build the presenter directly, and create wires the factory from
 * providers. A null result from the module method becomes an exception instead of being passed on.
 */
package com.oblera.publishing.hermes.feature.comments.di;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.feature.comments.CommentsContract;
import com.oblera.publishing.hermes.feature.comments.controller.CommentsController;
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsModule_ProvideCommentsPresenterFactory implements Factory<CommentsContract.Presenter> {
  /**
   * Providers are stored unresolved, so building the factory triggers no lookups; each dependency
   * is fetched only when get() runs.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<CommentsController> commentsControllerProvider;

  private final Provider<DownvotingConfigProvider> downvotingConfigProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CommentsModule_ProvideCommentsPresenterFactory(
      Provider<Configuration> configurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<CommentsController> commentsControllerProvider,
      Provider<DownvotingConfigProvider> downvotingConfigProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.configurationProvider = configurationProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.commentsControllerProvider = commentsControllerProvider;
    this.downvotingConfigProvider = downvotingConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CommentsContract.Presenter get() {
    // Every call asks all six providers again and calls the module again, because nothing is
    // cached here; whether callers share one presenter depends on the scoping around this factory.
    return provideCommentsPresenter(configurationProvider.get(), authenticatorProvider.get(), commentsControllerProvider.get(), downvotingConfigProvider.get(), dispatcherProvider.get(), schedulerProvider.get());
  }

  public static CommentsModule_ProvideCommentsPresenterFactory create(
      Provider<Configuration> configurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<CommentsController> commentsControllerProvider,
      Provider<DownvotingConfigProvider> downvotingConfigProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CommentsModule_ProvideCommentsPresenterFactory(configurationProvider, authenticatorProvider, commentsControllerProvider, downvotingConfigProvider, dispatcherProvider, schedulerProvider);
  }

  public static CommentsContract.Presenter provideCommentsPresenter(
      Configuration configuration, Authenticator authenticator,
      CommentsController commentsController, DownvotingConfigProvider downvotingConfigProvider,
      DispatcherProvider dispatcherProvider, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // of this method never receives null.
    return Preconditions.checkNotNullFromProvides(CommentsModule.INSTANCE.provideCommentsPresenter(configuration, authenticator, commentsController, downvotingConfigProvider, dispatcherProvider, schedulerProvider));
  }
}
