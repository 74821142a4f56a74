/*
 * Provides the androidx Lifecycle for the newsfeed by passing the fragment from its provider to
 * NewsfeedFragmentModule.INSTANCE, which decides which lifecycle is returned. Nothing is cached.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<NewsfeedFragment> fragmentProvider;

  public NewsfeedFragmentModule_ProvideLifecycleFactory(Provider<NewsfeedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The fragment is resolved at call time, so the lifecycle comes from whichever fragment the
    // provider yields then.
    return provideLifecycle(fragmentProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideLifecycleFactory create(
      Provider<NewsfeedFragment> fragmentProvider) {
    return new NewsfeedFragmentModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(NewsfeedFragment fragment) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideLifecycle(fragment));
  }
}
