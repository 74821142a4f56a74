/*
 * Builds the tag click listener for article pages from an Android Context, a referrer provider and
 * the router. get() resolves the three providers in that order and passes them to the static
 * provideTagClickListener. That method calls ArticleFragmentModule.INSTANCE and throws
 * NullPointerException if it returns null.
 */
package com.oblera.publishing.hermes.feature.article.di;

import android.content.Context;

import com.oblera.publishing.article.listener.TagClickListener;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.tracking.ReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideTagClickListenerFactory implements Factory<TagClickListener> {
  /**
   * This factory takes whatever Context the provider returns; which Context that is depends on how
   * the component binds it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ReferrerProvider> referrerProvider;

  private final Provider<Router> routerProvider;

  public ArticleFragmentModule_ProvideTagClickListenerFactory(Provider<Context> contextProvider,
      Provider<ReferrerProvider> referrerProvider, Provider<Router> routerProvider) {
    this.contextProvider = contextProvider;
    this.referrerProvider = referrerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public TagClickListener get() {
    return provideTagClickListener(contextProvider.get(), referrerProvider.get(), routerProvider.get());
  }

  public static ArticleFragmentModule_ProvideTagClickListenerFactory create(
      Provider<Context> contextProvider, Provider<ReferrerProvider> referrerProvider,
      Provider<Router> routerProvider) {
    return new ArticleFragmentModule_ProvideTagClickListenerFactory(contextProvider, referrerProvider, routerProvider);
  }

  public static TagClickListener provideTagClickListener(Context context,
      ReferrerProvider referrerProvider, Router router) {
    // Inputs pass to the module unchecked and in the same order as the parameters.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideTagClickListener(context, referrerProvider, router));
  }
}
