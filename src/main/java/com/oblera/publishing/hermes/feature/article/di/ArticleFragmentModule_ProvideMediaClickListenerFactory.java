/*
 * Supplies the MediaClickListener for Dagger. get() pulls the fragment and the router and passes
 * them to ArticleFragmentModule.provideMediaClickListener, which returns a new anonymous listener
 * each time; a null result is rejected.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.playback.control.MediaClickListener;
import com.oblera.publishing.hermes.routing.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideMediaClickListenerFactory implements Factory<MediaClickListener> {
  private final Provider<ArticleFragment> articleFragmentProvider;

  private final Provider<Router> routerProvider;

  public ArticleFragmentModule_ProvideMediaClickListenerFactory(Provider<ArticleFragment> articleFragmentProvider, Provider<Router> routerProvider) {
    this.articleFragmentProvider = articleFragmentProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MediaClickListener get() {
    // Building the listener reads nothing from the fragment: it only keeps it and asks for its
    // context when a tap arrives, so get() can run before the fragment is attached.
    return provideMediaClickListener(articleFragmentProvider.get(), routerProvider.get());
  }

  public static ArticleFragmentModule_ProvideMediaClickListenerFactory create(Provider<ArticleFragment> articleFragmentProvider, Provider<Router> routerProvider) {
    return new ArticleFragmentModule_ProvideMediaClickListenerFactory(articleFragmentProvider, routerProvider);
  }

  public static MediaClickListener provideMediaClickListener(ArticleFragment articleFragment, Router router) {
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideMediaClickListener(articleFragment, router));
  }
}
