/*
 * Supplies the box onscreen listener for Dagger. get() asks both providers once and passes the
 * click listener and the fragment to ArticleFragmentModule's provideBoxOnscreenListener, whose
 * result must not be null. Nothing is cached, so each get() builds a new autoplay handler.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.playback.control.MediaClickListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideBoxOnscreenListenerFactory implements Factory<BoxItemResolver.BoxOnscreenListener> {
  private final Provider<MediaClickListener> mediaClickListenerProvider;

  private final Provider<ArticleFragment> articleFragmentProvider;

  public ArticleFragmentModule_ProvideBoxOnscreenListenerFactory(Provider<MediaClickListener> mediaClickListenerProvider, Provider<ArticleFragment> articleFragmentProvider) {
    this.mediaClickListenerProvider = mediaClickListenerProvider;
    this.articleFragmentProvider = articleFragmentProvider;
  }

  @Override
  public BoxItemResolver.BoxOnscreenListener get() {
    // The module method reads the fragment's viewLifecycleOwner, which throws
    // IllegalStateException when the fragment has no view, so get() must run while the view
    // exists.
    return provideBoxOnscreenListener(mediaClickListenerProvider.get(), articleFragmentProvider.get());
  }

  public static ArticleFragmentModule_ProvideBoxOnscreenListenerFactory create(Provider<MediaClickListener> mediaClickListenerProvider, Provider<ArticleFragment> articleFragmentProvider) {
    return new ArticleFragmentModule_ProvideBoxOnscreenListenerFactory(mediaClickListenerProvider, articleFragmentProvider);
  }

  public static BoxItemResolver.BoxOnscreenListener provideBoxOnscreenListener(MediaClickListener mediaClickListener, ArticleFragment articleFragment) {
    // Throws NullPointerException if the module method returns null, so the failure shows at
    // injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideBoxOnscreenListener(mediaClickListener, articleFragment));
  }
}
