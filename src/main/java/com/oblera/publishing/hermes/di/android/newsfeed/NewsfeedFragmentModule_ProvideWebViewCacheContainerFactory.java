/*
 * Supplies the newsfeed screen's WebViewFlexCacheContainer, which NewsfeedFragmentModule obtains
 * from the NewsfeedFragment.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer;
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideWebViewCacheContainerFactory implements Factory<WebViewFlexCacheContainer> {
  /**
   * Keyed on NewsfeedFragment, so the concrete fragment class must be bound in the graph.
   */
  private final Provider<NewsfeedFragment> fragmentProvider;

  public NewsfeedFragmentModule_ProvideWebViewCacheContainerFactory(Provider<NewsfeedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WebViewFlexCacheContainer get() {
    // Nothing is cached here: each get() asks the fragment provider and the module again. Whether
    // screens share one container is up to the module method.
    return provideWebViewCacheContainer(fragmentProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideWebViewCacheContainerFactory create(
      Provider<NewsfeedFragment> fragmentProvider) {
    return new NewsfeedFragmentModule_ProvideWebViewCacheContainerFactory(fragmentProvider);
  }

  public static WebViewFlexCacheContainer provideWebViewCacheContainer(NewsfeedFragment fragment) {
    // A null from the module method throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideWebViewCacheContainer(fragment));
  }
}
