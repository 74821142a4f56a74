/*
 * Supplies the Lifecycle for Dagger. Each get() takes the fragment from its provider and returns
 * the fragment's own lifecycle through ArticleFragmentModule.provideLifecycle, with a null check
 * on the result.
 */
package com.oblera.publishing.hermes.feature.article.di;

import androidx.lifecycle.Lifecycle;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<ArticleFragment> articleFragmentProvider;

  public ArticleFragmentModule_ProvideLifecycleFactory(Provider<ArticleFragment> articleFragmentProvider) {
    this.articleFragmentProvider = articleFragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The Lifecycle object belongs to the fragment, so every get() for the same fragment yields
    // that same object even though this factory caches nothing.
    return provideLifecycle(articleFragmentProvider.get());
  }

  public static ArticleFragmentModule_ProvideLifecycleFactory create(Provider<ArticleFragment> articleFragmentProvider) {
    return new ArticleFragmentModule_ProvideLifecycleFactory(articleFragmentProvider);
  }

  public static Lifecycle provideLifecycle(ArticleFragment articleFragment) {
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideLifecycle(articleFragment));
  }
}
