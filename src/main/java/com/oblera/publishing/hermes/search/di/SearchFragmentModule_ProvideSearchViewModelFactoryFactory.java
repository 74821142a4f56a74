/*
 * Builds the SearchViewModelFactory that the search screen's view models come from. The factory
 * stores a provider for each of its five inputs: authentication, the search controller, page
 * details, feature resolution and read-progress calculation. get() resolves those five inputs and
 * passes them to SearchFragmentModule, which adds the ad and box mappers it creates itself.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.featureresolver.ComponentFeatureResolver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.page.PageDetailsCreator;
import com.oblera.publishing.hermes.search.SearchViewModelFactory;
import com.oblera.publishing.hermes.search.controller.SearchController;
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideSearchViewModelFactoryFactory implements Factory<SearchViewModelFactory> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SearchController> searchControllerProvider;

  private final Provider<PageDetailsCreator> pageDetailsCreatorProvider;

  private final Provider<ComponentFeatureResolver> componentFeatureResolverProvider;

  private final Provider<PageReadProgressCalculator> readProgressCalculatorProvider;

  /**
   * Only stores the providers; no dependency is built until get().
   */
  public SearchFragmentModule_ProvideSearchViewModelFactoryFactory(Provider<Authenticator> authenticatorProvider, Provider<SearchController> searchControllerProvider, Provider<PageDetailsCreator> pageDetailsCreatorProvider, Provider<ComponentFeatureResolver> componentFeatureResolverProvider, Provider<PageReadProgressCalculator> readProgressCalculatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.searchControllerProvider = searchControllerProvider;
    this.pageDetailsCreatorProvider = pageDetailsCreatorProvider;
    this.componentFeatureResolverProvider = componentFeatureResolverProvider;
    this.readProgressCalculatorProvider = readProgressCalculatorProvider;
  }

  @Override
  public SearchViewModelFactory get() {
    // Each call resolves all five inputs again and returns a new factory. The module also makes a
    // new BoxModelMapper and FeedAdModelToAdItemMapper per call, so two factories share no mapper.
    return provideSearchViewModelFactory(authenticatorProvider.get(), searchControllerProvider.get(), pageDetailsCreatorProvider.get(), componentFeatureResolverProvider.get(), readProgressCalculatorProvider.get());
  }

  /**
   * Static entry point that builds a factory instance from the five providers.
   */
  public static SearchFragmentModule_ProvideSearchViewModelFactoryFactory create(Provider<Authenticator> authenticatorProvider, Provider<SearchController> searchControllerProvider, Provider<PageDetailsCreator> pageDetailsCreatorProvider, Provider<ComponentFeatureResolver> componentFeatureResolverProvider, Provider<PageReadProgressCalculator> readProgressCalculatorProvider) {
    return new SearchFragmentModule_ProvideSearchViewModelFactoryFactory(authenticatorProvider, searchControllerProvider, pageDetailsCreatorProvider, componentFeatureResolverProvider, readProgressCalculatorProvider);
  }

  /**
   * Passes the inputs straight to SearchFragmentModule.provideSearchViewModelFactory.
   * checkNotNullFromProvides turns a null return into a NullPointerException.
   */
  public static SearchViewModelFactory provideSearchViewModelFactory(Authenticator authenticator, SearchController searchController, PageDetailsCreator pageDetailsCreator, ComponentFeatureResolver componentFeatureResolver, PageReadProgressCalculator readProgressCalculator) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideSearchViewModelFactory(authenticator, searchController, pageDetailsCreator, componentFeatureResolver, readProgressCalculator));
  }
}
