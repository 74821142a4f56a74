/*
 * Supplies the ad cogwheel click listener for Dagger. On each get() it passes the fragment from
 * its provider to ArticleFragmentModule's provideCogwheelClickListener and rejects a null result.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArticleFragmentModule_ProvideCogwheelClickListenerFactory implements Factory<CogwheelClickListener> {
  private final Provider<ArticleFragment> fragmentProvider;

  public ArticleFragmentModule_ProvideCogwheelClickListenerFactory(Provider<ArticleFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CogwheelClickListener get() {
    return provideCogwheelClickListener(fragmentProvider.get());
  }

  public static ArticleFragmentModule_ProvideCogwheelClickListenerFactory create(Provider<ArticleFragment> fragmentProvider) {
    return new ArticleFragmentModule_ProvideCogwheelClickListenerFactory(fragmentProvider);
  }

  public static CogwheelClickListener provideCogwheelClickListener(ArticleFragment fragment) {
    // The module method reads parentFragmentManager, which throws IllegalStateException if the
    // fragment is not attached to a fragment manager at that moment.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideCogwheelClickListener(fragment));
  }
}
