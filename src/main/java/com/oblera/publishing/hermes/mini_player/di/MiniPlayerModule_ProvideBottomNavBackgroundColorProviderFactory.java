package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavBackgroundColorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerModule_ProvideBottomNavBackgroundColorProviderFactory implements Factory<BottomNavBackgroundColorProvider> {
  public MiniPlayerModule_ProvideBottomNavBackgroundColorProviderFactory() {
  }

  @Override
  public BottomNavBackgroundColorProvider get() {
    return provideBottomNavBackgroundColorProvider();
  }

  public static MiniPlayerModule_ProvideBottomNavBackgroundColorProviderFactory create() {
    return new MiniPlayerModule_ProvideBottomNavBackgroundColorProviderFactory();
  }

  public static BottomNavBackgroundColorProvider provideBottomNavBackgroundColorProvider() {
    return Preconditions.checkNotNullFromProvides(MiniPlayerModule.INSTANCE.provideBottomNavBackgroundColorProvider());
  }
}
