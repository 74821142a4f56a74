/*
 * Builds the podcast play and pause click listener for the article screen from the fragment, the
 * app preferences and the router. get() resolves the three providers and passes their values to
 * the static providePodcastPlayPauseClickListener. That method forwards them to
 * ArticleFragmentModule.INSTANCE and throws NullPointerException on a null result.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvidePodcastPlayPauseClickListenerFactory implements Factory<PodcastPlayPauseClickListener> {
  /**
   * The fragment is resolved on each get(), so each listener is built around whichever
   * ArticleFragment the provider returns at that moment.
   */
  private final Provider<ArticleFragment> articleFragmentProvider;

  private final Provider<HermesPreferences> preferencesProvider;

  private final Provider<Router> routerProvider;

  public ArticleFragmentModule_ProvidePodcastPlayPauseClickListenerFactory(
      Provider<ArticleFragment> articleFragmentProvider,
      Provider<HermesPreferences> preferencesProvider, Provider<Router> routerProvider) {
    this.articleFragmentProvider = articleFragmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PodcastPlayPauseClickListener get() {
    // Providers are read left to right; if the fragment provider throws, the preferences and
    // router providers are never called.
    return providePodcastPlayPauseClickListener(articleFragmentProvider.get(), preferencesProvider.get(), routerProvider.get());
  }

  public static ArticleFragmentModule_ProvidePodcastPlayPauseClickListenerFactory create(
      Provider<ArticleFragment> articleFragmentProvider,
      Provider<HermesPreferences> preferencesProvider, Provider<Router> routerProvider) {
    return new ArticleFragmentModule_ProvidePodcastPlayPauseClickListenerFactory(articleFragmentProvider, preferencesProvider, routerProvider);
  }

  public static PodcastPlayPauseClickListener providePodcastPlayPauseClickListener(
      ArticleFragment articleFragment, HermesPreferences preferences, Router router) {
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.providePodcastPlayPauseClickListener(articleFragment, preferences, router));
  }
}
