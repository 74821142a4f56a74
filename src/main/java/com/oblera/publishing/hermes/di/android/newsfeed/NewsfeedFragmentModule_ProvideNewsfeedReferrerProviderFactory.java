/*
 * Provides a NewsfeedReferrerProvider that needs no inputs, so create() can hand out one shared
 * factory instance instead of building a new one.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsfeedFragmentModule_ProvideNewsfeedReferrerProviderFactory implements Factory<NewsfeedReferrerProvider> {
  @Override
  public NewsfeedReferrerProvider get() {
    // The factory instance is shared, but the module is still asked on every get(), so the
    // returned objects are not shared by this code.
    return provideNewsfeedReferrerProvider();
  }

  public static NewsfeedFragmentModule_ProvideNewsfeedReferrerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsfeedReferrerProvider provideNewsfeedReferrerProvider() {
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideNewsfeedReferrerProvider());
  }

  /**
   * The JVM initializes this holder class only once, on its first access from create(), so the
   * single instance is made lazily with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final NewsfeedFragmentModule_ProvideNewsfeedReferrerProviderFactory INSTANCE = new NewsfeedFragmentModule_ProvideNewsfeedReferrerProviderFactory();
  }
}
