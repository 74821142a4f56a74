/*
 * Builds the article screen's presenter for Dagger by gathering thirteen dependencies and handing
 * them to ArticleFragmentModule.INSTANCE.provideArticlePresenter. Construction goes through create
 * or the constructor, which store the providers. get() then pulls one value from each provider in
 * a fixed order, and the static provideArticlePresenter forwards them to the module and rejects a
 * null result. The final providers are the only state, so one factory instance can be asked for
 * presenters repeatedly. Code that already holds all thirteen objects can call the static method
 * directly and bypass the providers.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.bookmark.controller.BookmarkController;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.core.podcast.experiment.OngoingExperiment;
import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.feature.article.ArticleContract;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.feature.article.controller.ArticleController;
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverterFactory;
import com.oblera.publishing.hermes.feature.article.presenter.ArticleReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the article presenter. All thirteen dependencies are held as Providers and
 * resolved only inside get(), so creating the factory creates none of them.
 */
public final class ArticleFragmentModule_ProvideArticlePresenterFactory implements Factory<ArticleContract.Presenter> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<ArticleController> articleControllerProvider;

  private final Provider<BookmarkController> bookmarkControllerProvider;

  private final Provider<ReadHistoryController> readHistoryControllerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Holds a Provider whose get() yields a SchedulerProvider object, not a scheduler; the field
   * drops the repeated word. articleReferrerProvider and dispatcherProvider are named the same
   * way, so their get() returns an ArticleReferrerProvider and a DispatcherProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<OngoingExperiment> ongoingExperimentProvider;

  private final Provider<ArticleReferrerProvider> articleReferrerProvider;

  private final Provider<ArticleDetailsConverterFactory> articleDetailsConverterFactoryProvider;

  /**
   * The fragment is itself one of the inputs, so the presenter receives whichever ArticleFragment
   * this provider returns at the moment get() runs.
   */
  private final Provider<ArticleFragment> articleFragmentProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  /**
   * Only stores the providers; nothing is called or checked here. A null provider is accepted and
   * surfaces as a NullPointerException on a later get(), when its .get() is reached in the
   * argument list.
   */
  public ArticleFragmentModule_ProvideArticlePresenterFactory(
      Provider<Configuration> configurationProvider,
      Provider<ArticleController> articleControllerProvider,
      Provider<BookmarkController> bookmarkControllerProvider,
      Provider<ReadHistoryController> readHistoryControllerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OngoingExperiment> ongoingExperimentProvider,
      Provider<ArticleReferrerProvider> articleReferrerProvider,
      Provider<ArticleDetailsConverterFactory> articleDetailsConverterFactoryProvider,
      Provider<ArticleFragment> articleFragmentProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FollowRepository> followRepositoryProvider) {
    // Every final field must be assigned in this constructor or the class does not compile, which
    // catches a dependency added as a field but not wired in.
    this.configurationProvider = configurationProvider;
    this.articleControllerProvider = articleControllerProvider;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
    this.readHistoryControllerProvider = readHistoryControllerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.ongoingExperimentProvider = ongoingExperimentProvider;
    this.articleReferrerProvider = articleReferrerProvider;
    this.articleDetailsConverterFactoryProvider = articleDetailsConverterFactoryProvider;
    this.articleFragmentProvider = articleFragmentProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.followRepositoryProvider = followRepositoryProvider;
  }

  /**
   * Each call resolves all thirteen providers again and calls the module again. This class keeps no
   * instance, so any reuse depends on how the providers and the module are scoped. Java evaluates
   * arguments left to right, so if one provider throws, the ones after it are never called.
   */
  @Override
  public ArticleContract.Presenter get() {
    return provideArticlePresenter(configurationProvider.get(), articleControllerProvider.get(), bookmarkControllerProvider.get(), readHistoryControllerProvider.get(), authenticatorProvider.get(), schedulerProvider.get(), ongoingExperimentProvider.get(), articleReferrerProvider.get(), articleDetailsConverterFactoryProvider.get(), articleFragmentProvider.get(), directActionHandlerProvider.get(), dispatcherProvider.get(), followRepositoryProvider.get());
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor. Every parameter has a
   * distinct type, so swapping two fails to compile. A new dependency still has to go in the
   * matching position in the constructor, create, get and provideArticlePresenter.
   */
  public static ArticleFragmentModule_ProvideArticlePresenterFactory create(
      Provider<Configuration> configurationProvider,
      Provider<ArticleController> articleControllerProvider,
      Provider<BookmarkController> bookmarkControllerProvider,
      Provider<ReadHistoryController> readHistoryControllerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OngoingExperiment> ongoingExperimentProvider,
      Provider<ArticleReferrerProvider> articleReferrerProvider,
      Provider<ArticleDetailsConverterFactory> articleDetailsConverterFactoryProvider,
      Provider<ArticleFragment> articleFragmentProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FollowRepository> followRepositoryProvider) {
    // Returns a new factory on every call; create keeps no cache, so two calls with the same
    // providers give two independent factories.
    return new ArticleFragmentModule_ProvideArticlePresenterFactory(configurationProvider, articleControllerProvider, bookmarkControllerProvider, readHistoryControllerProvider, authenticatorProvider, schedulerProvider, ongoingExperimentProvider, articleReferrerProvider, articleDetailsConverterFactoryProvider, articleFragmentProvider, directActionHandlerProvider, dispatcherProvider, followRepositoryProvider);
  }

  /**
   * Passes its thirteen arguments through unchanged and in the same order to the module instance,
   * so a null argument reaches the module as null; this method checks only the output, never the
   * inputs.
   */
  public static ArticleContract.Presenter provideArticlePresenter(Configuration configuration,
      ArticleController articleController, BookmarkController bookmarkController,
      ReadHistoryController readHistoryController, Authenticator authenticator,
      SchedulerProvider schedulerProvider, OngoingExperiment ongoingExperiment,
      ArticleReferrerProvider articleReferrerProvider,
      ArticleDetailsConverterFactory articleDetailsConverterFactory,
      ArticleFragment articleFragment, DirectActionHandler directActionHandler,
      DispatcherProvider dispatcherProvider, FollowRepository followRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null and
    // otherwise returns the same reference, so get() never hands back a null presenter.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideArticlePresenter(configuration, articleController, bookmarkController, readHistoryController, authenticator, schedulerProvider, ongoingExperiment, articleReferrerProvider, articleDetailsConverterFactory, articleFragment, directActionHandler, dispatcherProvider, followRepository));
  }
}
