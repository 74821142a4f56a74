/*
 * Builds the drawer's navigation header through the module instance each time get() runs. Nothing
 * is scoped or stored, so every call constructs a DefaultNavigationViewHeader over a new
 * container.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.hermes.new_ui.drawer.NavigationViewHeader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainActivityModule_ProvideNavigationViewHeaderFactory implements Factory<NavigationViewHeader> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  public MainActivityModule_ProvideNavigationViewHeaderFactory(MainActivityModule module, Provider<MainActivity> mainActivityProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public NavigationViewHeader get() {
    // Each call also adds one more FrameLayout to the headers of R.id.navView, and it throws if
    // the activity's current layout has no such view.
    return provideNavigationViewHeader(module, mainActivityProvider.get());
  }

  public static MainActivityModule_ProvideNavigationViewHeaderFactory create(MainActivityModule module, Provider<MainActivity> mainActivityProvider) {
    return new MainActivityModule_ProvideNavigationViewHeaderFactory(module, mainActivityProvider);
  }

  public static NavigationViewHeader provideNavigationViewHeader(MainActivityModule instance, MainActivity mainActivity) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationViewHeader(mainActivity));
  }
}
