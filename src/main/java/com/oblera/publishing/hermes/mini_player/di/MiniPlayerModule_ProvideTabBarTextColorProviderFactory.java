/*
 * Builds the tab bar's text color provider for Dagger. It needs no inputs, so the factory holds no
 * state and create() takes no arguments.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.toolbar.TabBarTextColorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerModule_ProvideTabBarTextColorProviderFactory implements Factory<TabBarTextColorProvider> {
  public MiniPlayerModule_ProvideTabBarTextColorProviderFactory() {
  }

  @Override
  public TabBarTextColorProvider get() {
    // Each get() asks the module anew through the static method, which throws if the module
    // returns null; nothing is cached here.
    return provideTabBarTextColorProvider();
  }

  public static MiniPlayerModule_ProvideTabBarTextColorProviderFactory create() {
    return new MiniPlayerModule_ProvideTabBarTextColorProviderFactory();
  }

  public static TabBarTextColorProvider provideTabBarTextColorProvider() {
    return Preconditions.checkNotNullFromProvides(MiniPlayerModule.INSTANCE.provideTabBarTextColorProvider());
  }
}
