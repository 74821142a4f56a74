/*
 * Dagger factory that builds an ArticleGenericAdapterFactory, handing it a provider of
 * ArticleGenericAdapterComponent.Builder instead of a builder.
 */
package com.oblera.publishing.hermes.di.android.article.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleGenericAdapterFactory_Factory implements Factory<ArticleGenericAdapterFactory> {
  private final Provider<ArticleGenericAdapterComponent.Builder> componentProvider;

  public ArticleGenericAdapterFactory_Factory(
      Provider<ArticleGenericAdapterComponent.Builder> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public ArticleGenericAdapterFactory get() {
    // The provider itself is passed on, so builders are obtained only when the created factory
    // calls get, possibly once per use.
    return newInstance(componentProvider);
  }

  public static ArticleGenericAdapterFactory_Factory create(
      Provider<ArticleGenericAdapterComponent.Builder> componentProvider) {
    return new ArticleGenericAdapterFactory_Factory(componentProvider);
  }

  public static ArticleGenericAdapterFactory newInstance(
      Provider<ArticleGenericAdapterComponent.Builder> componentProvider) {
    return new ArticleGenericAdapterFactory(componentProvider);
  }
}
