/*
 * Supplies a CogwheelClickListener by handing the fragment from its provider to
 * NewsfeedFragmentModule.INSTANCE. Nothing is cached, so each get() resolves the fragment and asks
 * the module again.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideCogwheelClickListenerFactory implements Factory<CogwheelClickListener> {
  private final Provider<NewsfeedFragment> fragmentProvider;

  public NewsfeedFragmentModule_ProvideCogwheelClickListenerFactory(
      Provider<NewsfeedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CogwheelClickListener get() {
    // The fragment is resolved on every call rather than captured in the constructor.
    return provideCogwheelClickListener(fragmentProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideCogwheelClickListenerFactory create(
      Provider<NewsfeedFragment> fragmentProvider) {
    return new NewsfeedFragmentModule_ProvideCogwheelClickListenerFactory(fragmentProvider);
  }

  public static CogwheelClickListener provideCogwheelClickListener(NewsfeedFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing listener fails at injection time.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideCogwheelClickListener(fragment));
  }
}
