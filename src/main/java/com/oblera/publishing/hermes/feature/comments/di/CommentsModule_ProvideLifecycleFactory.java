/*
 * Supplies the Lifecycle binding by fetching the CommentsFragment on each get() and returning the
 * lifecycle that CommentsModule reads from it.
 */
package com.oblera.publishing.hermes.feature.comments.di;

import androidx.lifecycle.Lifecycle;
import com.oblera.publishing.hermes.feature.comments.CommentsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentsModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<CommentsFragment> fragmentProvider;

  /**
   * Stores the fragment provider; the fragment itself is looked up only inside get().
   */
  public CommentsModule_ProvideLifecycleFactory(Provider<CommentsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static CommentsModule_ProvideLifecycleFactory create(Provider<CommentsFragment> fragmentProvider) {
    return new CommentsModule_ProvideLifecycleFactory(fragmentProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws a NullPointerException if the
   * lifecycle is null.
   */
  public static Lifecycle provideLifecycle(CommentsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(CommentsModule.INSTANCE.provideLifecycle(fragment));
  }
}
