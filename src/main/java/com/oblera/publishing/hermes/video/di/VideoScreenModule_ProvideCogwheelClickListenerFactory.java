/*
 * Supplies the cogwheel click listener inside the video fragment's injector: get pulls the
 * fragment being injected and passes it to the module, which wraps that fragment's child fragment
 * manager.
 */
package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.hermes.video.VideoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScreenModule_ProvideCogwheelClickListenerFactory implements Factory<CogwheelClickListener> {
  private final Provider<VideoFragment> fragmentProvider;

  public VideoScreenModule_ProvideCogwheelClickListenerFactory(
      Provider<VideoFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CogwheelClickListener get() {
    // The child fragment manager is read when get runs, and the fragment library hands one out
    // only to an attached fragment.
    return provideCogwheelClickListener(fragmentProvider.get());
  }

  public static VideoScreenModule_ProvideCogwheelClickListenerFactory create(
      Provider<VideoFragment> fragmentProvider) {
    return new VideoScreenModule_ProvideCogwheelClickListenerFactory(fragmentProvider);
  }

  public static CogwheelClickListener provideCogwheelClickListener(VideoFragment fragment) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(VideoScreenModule.INSTANCE.provideCogwheelClickListener(fragment));
  }
}
