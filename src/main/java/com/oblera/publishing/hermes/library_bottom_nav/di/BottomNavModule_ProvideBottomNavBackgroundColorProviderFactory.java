/*
 * Supplies the bottom navigation's background-colour provider to Dagger by calling BottomNavModule
 * through its Kotlin object INSTANCE. The factory keeps no instance, so each get runs the module
 * method again and returns a new provider.
 */
package com.oblera.publishing.hermes.library_bottom_nav.di;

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
public final class BottomNavModule_ProvideBottomNavBackgroundColorProviderFactory implements Factory<BottomNavBackgroundColorProvider> {
  public BottomNavModule_ProvideBottomNavBackgroundColorProviderFactory() {
  }

  @Override
  public BottomNavBackgroundColorProvider get() {
    return provideBottomNavBackgroundColorProvider();
  }

  public static BottomNavModule_ProvideBottomNavBackgroundColorProviderFactory create() {
    return new BottomNavModule_ProvideBottomNavBackgroundColorProviderFactory();
  }

  public static BottomNavBackgroundColorProvider provideBottomNavBackgroundColorProvider() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // failure surfaces here rather than at a later use.
    return Preconditions.checkNotNullFromProvides(BottomNavModule.INSTANCE.provideBottomNavBackgroundColorProvider());
  }
}
