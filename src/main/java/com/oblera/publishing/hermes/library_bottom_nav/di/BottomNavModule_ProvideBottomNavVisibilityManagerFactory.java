/*
 * Supplies BottomNavModule's bottom-navigation visibility manager to Dagger. The factory has no
 * state or dependencies, so create and the constructor give the same thing, and get only defers to
 * the static provide method.
 */
package com.oblera.publishing.hermes.library_bottom_nav.di;

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavVisibilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomNavModule_ProvideBottomNavVisibilityManagerFactory implements Factory<BottomNavVisibilityManager> {
  public BottomNavModule_ProvideBottomNavVisibilityManagerFactory() {
  }

  @Override
  public BottomNavVisibilityManager get() {
    return provideBottomNavVisibilityManager();
  }

  public static BottomNavModule_ProvideBottomNavVisibilityManagerFactory create() {
    return new BottomNavModule_ProvideBottomNavVisibilityManagerFactory();
  }

  public static BottomNavVisibilityManager provideBottomNavVisibilityManager() {
    // A null from the module fails here with a NullPointerException; the manager the module
    // returns does nothing on hideBottomNav.
    return Preconditions.checkNotNullFromProvides(BottomNavModule.INSTANCE.provideBottomNavVisibilityManager());
  }
}
