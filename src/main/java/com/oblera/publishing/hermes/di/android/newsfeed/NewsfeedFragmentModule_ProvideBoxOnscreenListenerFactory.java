/*
 * Supplies the newsfeed's BoxItemResolver.BoxOnscreenListener. It takes a MediaClickListener and
 * the Fragment from their providers and hands them to NewsfeedFragmentModule's provides method.
 * Each get() fetches both again and builds anew.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import androidx.fragment.app.Fragment;

import com.oblera.publishing.hermes.flexbox.BoxItemResolver;
import com.oblera.publishing.hermes.playback.control.MediaClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideBoxOnscreenListenerFactory implements Factory<BoxItemResolver.BoxOnscreenListener> {
  private final Provider<MediaClickListener> mediaClickListenerProvider;

  /**
   * This is the plain Fragment binding, while the other newsfeed factories ask for
   * NewsfeedFragment.
   */
  private final Provider<Fragment> fragmentProvider;

  public NewsfeedFragmentModule_ProvideBoxOnscreenListenerFactory(
      Provider<MediaClickListener> mediaClickListenerProvider, Provider<Fragment> fragmentProvider) {
    this.mediaClickListenerProvider = mediaClickListenerProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BoxItemResolver.BoxOnscreenListener get() {
    // Nothing is cached, so two get() calls may return different listeners.
    return provideBoxOnscreenListener(mediaClickListenerProvider.get(), fragmentProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideBoxOnscreenListenerFactory create(
      Provider<MediaClickListener> mediaClickListenerProvider, Provider<Fragment> fragmentProvider) {
    return new NewsfeedFragmentModule_ProvideBoxOnscreenListenerFactory(mediaClickListenerProvider, fragmentProvider);
  }

  public static BoxItemResolver.BoxOnscreenListener provideBoxOnscreenListener(
      MediaClickListener mediaClickListener, Fragment fragment) {
    // Throws a NullPointerException when the module method returns null, rather than handing null
    // to whatever injects the listener.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideBoxOnscreenListener(mediaClickListener, fragment));
  }
}
