/*
 * Supplies the comment list's item resolvers. get() fetches the CommentsFragment from its provider
 * and asks CommentsModule for the list, which makes a new list and resolver on each call.
 */
package com.oblera.publishing.hermes.feature.comments.di;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.feature.comments.CommentsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class CommentsModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<CommentsFragment> fragmentProvider;

  public CommentsModule_ProvideItemResolversFactory(Provider<CommentsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public List<ItemResolver> get() {
    return provideItemResolvers(fragmentProvider.get());
  }

  public static CommentsModule_ProvideItemResolversFactory create(Provider<CommentsFragment> fragmentProvider) {
    return new CommentsModule_ProvideItemResolversFactory(fragmentProvider);
  }

  /**
   * Called directly when the fragment is already at hand; a null list from the module makes
   * checkNotNullFromProvides throw.
   */
  public static List<ItemResolver> provideItemResolvers(CommentsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(CommentsModule.INSTANCE.provideItemResolvers(fragment));
  }
}
