/*
 * Supplies CollapsingTabBarEvents for the newsfeed screen. It passes the NewsfeedFragment from its
 * one provider to NewsfeedFragmentModule's provides method on every get().
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.newsfeed.CollapsingTabBarEvents;
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideCollapsingTabBarEventsFactory implements Factory<CollapsingTabBarEvents> {
  /**
   * The key is NewsfeedFragment, so the graph must bind that class itself; a binding for plain
   * Fragment does not satisfy it.
   */
  private final Provider<NewsfeedFragment> fragmentProvider;

  public NewsfeedFragmentModule_ProvideCollapsingTabBarEventsFactory(Provider<NewsfeedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CollapsingTabBarEvents get() {
    return provideCollapsingTabBarEvents(fragmentProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideCollapsingTabBarEventsFactory create(
      Provider<NewsfeedFragment> fragmentProvider) {
    return new NewsfeedFragmentModule_ProvideCollapsingTabBarEventsFactory(fragmentProvider);
  }

  public static CollapsingTabBarEvents provideCollapsingTabBarEvents(NewsfeedFragment fragment) {
    // If the module method returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideCollapsingTabBarEvents(fragment));
  }
}
