/*
 * Builds the click listener that the mini player's view pager adapter reports to, taking it from
 * the module for the given fragment. get() resolves the fragment provider and hands the fragment
 * to the static provideMiniPlayerViewClickListener, which rejects a null result. Nothing is
 * cached, so each get() asks again.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment;
import com.oblera.publishing.hermes.mini_player.adapter.MiniPlayerViewPagerAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerModule_ProvideMiniPlayerViewClickListenerFactory implements Factory<MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener> {
  private final Provider<MiniPlayerFragment> fragmentProvider;

  public MiniPlayerModule_ProvideMiniPlayerViewClickListenerFactory(Provider<MiniPlayerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener get() {
    return provideMiniPlayerViewClickListener(fragmentProvider.get());
  }

  /**
   * Creates a factory over the provider without resolving it; the fragment is first asked for in
   * get().
   */
  public static MiniPlayerModule_ProvideMiniPlayerViewClickListenerFactory create(Provider<MiniPlayerFragment> fragmentProvider) {
    return new MiniPlayerModule_ProvideMiniPlayerViewClickListenerFactory(fragmentProvider);
  }

  public static MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener provideMiniPlayerViewClickListener(MiniPlayerFragment fragment) {
    return Preconditions.checkNotNullFromProvides(MiniPlayerModule.INSTANCE.provideMiniPlayerViewClickListener(fragment));
  }
}
