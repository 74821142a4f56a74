/*
 * Builds the mini player's animator for Dagger. get() takes the fragment from its provider and
 * hands it to the module's provideMiniPlayerAnimator, and the result must not be null. Nothing is
 * cached, so each get() asks the provider and the module again.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.mini_player.MiniPlayerAnimator;
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerModule_ProvideMiniPlayerAnimatorFactory implements Factory<MiniPlayerAnimator> {
  private final Provider<MiniPlayerFragment> fragmentProvider;

  public MiniPlayerModule_ProvideMiniPlayerAnimatorFactory(Provider<MiniPlayerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MiniPlayerAnimator get() {
    return provideMiniPlayerAnimator(fragmentProvider.get());
  }

  public static MiniPlayerModule_ProvideMiniPlayerAnimatorFactory create(Provider<MiniPlayerFragment> fragmentProvider) {
    return new MiniPlayerModule_ProvideMiniPlayerAnimatorFactory(fragmentProvider);
  }

  public static MiniPlayerAnimator provideMiniPlayerAnimator(MiniPlayerFragment fragment) {
    // A null from the module throws here, through Dagger's check on @Provides results, instead of
    // reaching the class that injects it.
    return Preconditions.checkNotNullFromProvides(MiniPlayerModule.INSTANCE.provideMiniPlayerAnimator(fragment));
  }
}
