/*
 * Supplies a NewsfeedViewModelFactory to the dependency graph by pulling five dependencies from
 * their providers and handing them to NewsfeedFragmentModule's provide method. The graph builds
 * this factory through create, then calls get each time it needs a value. The static
 * provideNewsfeedViewModelFactory can also be called directly with ready instances, which skips
 * the providers entirely.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.featureresolver.FeatureResolver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController;
import com.oblera.publishing.hermes.page.PageDetailsCreator;
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideNewsfeedViewModelFactoryFactory implements Factory<NewsfeedViewModelFactory> {
  /**
   * The five provider fields are stored but not resolved when the factory is constructed, so
   * nothing is built until get runs.
   */
  private final Provider<NewsfeedController> newsfeedControllerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<PageDetailsCreator> pageDetailsCreatorProvider;

  private final Provider<NewsfeedMapper> newsfeedMapperProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  public NewsfeedFragmentModule_ProvideNewsfeedViewModelFactoryFactory(
      Provider<NewsfeedController> newsfeedControllerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PageDetailsCreator> pageDetailsCreatorProvider,
      Provider<NewsfeedMapper> newsfeedMapperProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    this.newsfeedControllerProvider = newsfeedControllerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.pageDetailsCreatorProvider = pageDetailsCreatorProvider;
    this.newsfeedMapperProvider = newsfeedMapperProvider;
    this.featureResolverProvider = featureResolverProvider;
  }

  @Override
  public NewsfeedViewModelFactory get() {
    // Each call resolves all five providers again, left to right in argument order. Whether the
    // result shares instances across calls therefore depends on how those providers are scoped,
    // not on this factory.
    return provideNewsfeedViewModelFactory(newsfeedControllerProvider.get(), authenticatorProvider.get(), pageDetailsCreatorProvider.get(), newsfeedMapperProvider.get(), featureResolverProvider.get());
  }

  /**
   * Returns a new wrapper on every call. Unlike the no-argument factories, it keeps no shared
   * instance, because each wrapper carries its own providers.
   */
  public static NewsfeedFragmentModule_ProvideNewsfeedViewModelFactoryFactory create(
      Provider<NewsfeedController> newsfeedControllerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PageDetailsCreator> pageDetailsCreatorProvider,
      Provider<NewsfeedMapper> newsfeedMapperProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new NewsfeedFragmentModule_ProvideNewsfeedViewModelFactoryFactory(newsfeedControllerProvider, authenticatorProvider, pageDetailsCreatorProvider, newsfeedMapperProvider, featureResolverProvider);
  }

  public static NewsfeedViewModelFactory provideNewsfeedViewModelFactory(
      NewsfeedController newsfeedController, Authenticator authenticator,
      PageDetailsCreator pageDetailsCreator, NewsfeedMapper newsfeedMapper,
      FeatureResolver featureResolver) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null view-model factory.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideNewsfeedViewModelFactory(newsfeedController, authenticator, pageDetailsCreator, newsfeedMapper, featureResolver));
  }
}
