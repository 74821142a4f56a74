/*
 * Exposes the video fragment's lifecycle as an injectable value. get takes the fragment from its
 * provider and lets the module map it to a Lifecycle, rejecting a null result.
 */
package com.oblera.publishing.hermes.di.android.video;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.video.VideoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoFragmentModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<VideoFragment> fragmentProvider;

  public VideoFragmentModule_ProvideLifecycleFactory(Provider<VideoFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static VideoFragmentModule_ProvideLifecycleFactory create(
      Provider<VideoFragment> fragmentProvider) {
    return new VideoFragmentModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(VideoFragment fragment) {
    // checkNotNullFromProvides throws when the module returns null, so anything that depends on
    // this Lifecycle can rely on it being non-null.
    return Preconditions.checkNotNullFromProvides(VideoFragmentModule.INSTANCE.provideLifecycle(fragment));
  }
}
