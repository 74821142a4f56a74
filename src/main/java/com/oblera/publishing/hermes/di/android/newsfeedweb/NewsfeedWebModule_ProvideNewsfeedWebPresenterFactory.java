/*
 * Supplies the presenter for the web-based newsfeed by passing a SchedulerProvider and an
 * Authenticator to NewsfeedWebModule's provide method. get resolves both providers on every call.
 * Each get therefore yields whatever the module builds from the current dependencies, with no
 * caching at this level.
 */
package com.oblera.publishing.hermes.di.android.newsfeedweb;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.presentation.newsfeedweb.NewsfeedWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedWebModule_ProvideNewsfeedWebPresenterFactory implements Factory<NewsfeedWebContract.Presenter> {
  /**
   * The field named schedulerProvider is itself a Provider of SchedulerProvider, so get calls its
   * get to obtain the scheduler source.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public NewsfeedWebModule_ProvideNewsfeedWebPresenterFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public NewsfeedWebContract.Presenter get() {
    return provideNewsfeedWebPresenter(schedulerProvider.get(), authenticatorProvider.get());
  }

  public static NewsfeedWebModule_ProvideNewsfeedWebPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new NewsfeedWebModule_ProvideNewsfeedWebPresenterFactory(schedulerProvider, authenticatorProvider);
  }

  public static NewsfeedWebContract.Presenter provideNewsfeedWebPresenter(
      SchedulerProvider schedulerProvider, Authenticator authenticator) {
    // Rejects a null presenter with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NewsfeedWebModule.INSTANCE.provideNewsfeedWebPresenter(schedulerProvider, authenticator));
  }
}
