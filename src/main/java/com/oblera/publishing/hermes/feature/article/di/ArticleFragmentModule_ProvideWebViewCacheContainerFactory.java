/*
 * Supplies the web view cache container for Dagger. Each get() takes the fragment from its
 * provider and passes it to ArticleFragmentModule.provideWebViewCacheContainer, which wraps the
 * fragment's own lifecycle in a new container; a null result is rejected.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideWebViewCacheContainerFactory implements Factory<WebViewFlexCacheContainer> {
  private final Provider<ArticleFragment> articleFragmentProvider;

  public ArticleFragmentModule_ProvideWebViewCacheContainerFactory(Provider<ArticleFragment> articleFragmentProvider) {
    this.articleFragmentProvider = articleFragmentProvider;
  }

  @Override
  public WebViewFlexCacheContainer get() {
    // No container is kept here, so two get() calls on the same screen give two containers over
    // the same fragment lifecycle.
    return provideWebViewCacheContainer(articleFragmentProvider.get());
  }

  public static ArticleFragmentModule_ProvideWebViewCacheContainerFactory create(Provider<ArticleFragment> articleFragmentProvider) {
    return new ArticleFragmentModule_ProvideWebViewCacheContainerFactory(articleFragmentProvider);
  }

  public static WebViewFlexCacheContainer provideWebViewCacheContainer(ArticleFragment articleFragment) {
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideWebViewCacheContainer(articleFragment));
  }
}
