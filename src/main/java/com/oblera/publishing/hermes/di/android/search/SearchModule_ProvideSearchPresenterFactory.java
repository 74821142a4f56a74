/*
 * Builds the search screen's SearchContract.Presenter from a NewsfeedController, a UI
 * configuration, a SchedulerProvider and a PageDetailsCreator. The four dependencies are kept as
 * providers and resolved only inside get, in constructor order. They are then passed to the static
 * provideSearchPresenter, which delegates to SearchModule.INSTANCE and rejects a null presenter.
 * Nothing is cached here, so each get call asks the module for a presenter again.
 */
package com.oblera.publishing.hermes.di.android.search;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.page.PageDetailsCreator;
import com.oblera.publishing.hermes.search.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<SearchContract.Presenter> {
  private final Provider<NewsfeedController> newsfeedControllerProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  /**
   * Unlike the other three fields, this name omits the type prefix; its get returns the
   * SchedulerProvider passed as the third argument to the module.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PageDetailsCreator> pageDetailsCreatorProvider;

  public SearchModule_ProvideSearchPresenterFactory(
      Provider<NewsfeedController> newsfeedControllerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PageDetailsCreator> pageDetailsCreatorProvider) {
    this.newsfeedControllerProvider = newsfeedControllerProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.schedulerProvider = schedulerProvider;
    this.pageDetailsCreatorProvider = pageDetailsCreatorProvider;
  }

  @Override
  public SearchContract.Presenter get() {
    // If any provider throws, the later providers are not called and no presenter is built.
    return provideSearchPresenter(newsfeedControllerProvider.get(), uiConfigurationProvider.get(), schedulerProvider.get(), pageDetailsCreatorProvider.get());
  }

  /**
   * create and the constructor take the same four providers in the same order; changing one means
   * changing the other and the call in get.
   */
  public static SearchModule_ProvideSearchPresenterFactory create(
      Provider<NewsfeedController> newsfeedControllerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PageDetailsCreator> pageDetailsCreatorProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(newsfeedControllerProvider, uiConfigurationProvider, schedulerProvider, pageDetailsCreatorProvider);
  }

  public static SearchContract.Presenter provideSearchPresenter(
      NewsfeedController newsfeedController, UiConfiguration uiConfiguration,
      SchedulerProvider schedulerProvider, PageDetailsCreator pageDetailsCreator) {
    // A NullPointerException from checkNotNullFromProvides here means the module returned null,
    // since the four arguments were already resolved before this call.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchPresenter(newsfeedController, uiConfiguration, schedulerProvider, pageDetailsCreator));
  }
}
