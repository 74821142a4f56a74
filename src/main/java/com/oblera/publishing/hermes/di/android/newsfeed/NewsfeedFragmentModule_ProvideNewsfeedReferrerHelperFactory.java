/*
 * Provides the NewsFeedReferrerHelper by combining a NewsfeedReferrerProvider with a
 * FrontPageSectionResolver in NewsfeedFragmentModule.INSTANCE. NewsfeedReferrerProvider is the
 * type that the dependency-free sibling factory produces. Both inputs are resolved again on every
 * get().
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver;
import com.oblera.publishing.hermes.newsfeed.NewsFeedReferrerHelper;
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideNewsfeedReferrerHelperFactory implements Factory<NewsFeedReferrerHelper> {
  /**
   * Holds a javax Provider of NewsfeedReferrerProvider; the name drops one Provider suffix, so
   * get() is still needed to reach the referrer provider.
   */
  private final Provider<NewsfeedReferrerProvider> newsfeedReferrerProvider;

  private final Provider<FrontPageSectionResolver> frontPageSectionResolverProvider;

  public NewsfeedFragmentModule_ProvideNewsfeedReferrerHelperFactory(
      Provider<NewsfeedReferrerProvider> newsfeedReferrerProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider) {
    this.newsfeedReferrerProvider = newsfeedReferrerProvider;
    this.frontPageSectionResolverProvider = frontPageSectionResolverProvider;
  }

  @Override
  public NewsFeedReferrerHelper get() {
    // The referrer provider is resolved before the section resolver because Java evaluates
    // arguments left to right. If the first provider throws, the second is never called.
    return provideNewsfeedReferrerHelper(newsfeedReferrerProvider.get(), frontPageSectionResolverProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideNewsfeedReferrerHelperFactory create(
      Provider<NewsfeedReferrerProvider> newsfeedReferrerProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider) {
    return new NewsfeedFragmentModule_ProvideNewsfeedReferrerHelperFactory(newsfeedReferrerProvider, frontPageSectionResolverProvider);
  }

  public static NewsFeedReferrerHelper provideNewsfeedReferrerHelper(
      NewsfeedReferrerProvider newsfeedReferrerProvider,
      FrontPageSectionResolver frontPageSectionResolver) {
    // The result is checked for null before it is returned, so a null helper fails injection
    // immediately.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideNewsfeedReferrerHelper(newsfeedReferrerProvider, frontPageSectionResolver));
  }
}
