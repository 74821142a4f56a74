/*
 * Lets Dagger build a SearchController through SearchApplicationModule. get() takes a
 * NewsfeedController from the stored provider and passes it to the module's method. The static
 * create and provideSearchController let a component either keep a factory instance or call the
 * module directly.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController;
import com.oblera.publishing.hermes.search.controller.SearchController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchApplicationModule_ProvideSearchControllerFactory implements Factory<SearchController> {
  private final Provider<NewsfeedController> newsfeedControllerProvider;

  public SearchApplicationModule_ProvideSearchControllerFactory(Provider<NewsfeedController> newsfeedControllerProvider) {
    this.newsfeedControllerProvider = newsfeedControllerProvider;
  }

  @Override
  public SearchController get() {
    return provideSearchController(newsfeedControllerProvider.get());
  }

  public static SearchApplicationModule_ProvideSearchControllerFactory create(Provider<NewsfeedController> newsfeedControllerProvider) {
    return new SearchApplicationModule_ProvideSearchControllerFactory(newsfeedControllerProvider);
  }

  /**
   * INSTANCE is the Kotlin object module's single instance. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a null never reaches the graph.
   */
  public static SearchController provideSearchController(NewsfeedController newsfeedController) {
    return Preconditions.checkNotNullFromProvides(SearchApplicationModule.INSTANCE.provideSearchController(newsfeedController));
  }
}
