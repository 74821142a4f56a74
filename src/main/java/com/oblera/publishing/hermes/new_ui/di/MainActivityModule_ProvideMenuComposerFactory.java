/*
 * Supplies the MenuComposer by handing an optional custom composer and the HermesMenuComposer to
 * the held MainActivityModule's provideMenuComposer. Both inputs are resolved on each get() before
 * the module is called. The result is checked for null, and nothing is cached.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.new_ui.toolbar.HermesMenuComposer;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMenuComposerFactory implements Factory<MenuComposer> {
  private final MainActivityModule module;

  /**
   * The provider yields a Guava Optional, which may be absent. The Optional itself, not its
   * content, is what reaches the module.
   */
  private final Provider<Optional<MenuComposer>> customMenuComposerProvider;

  private final Provider<HermesMenuComposer> hermesMenuComposerProvider;

  public MainActivityModule_ProvideMenuComposerFactory(MainActivityModule module,
      Provider<Optional<MenuComposer>> customMenuComposerProvider,
      Provider<HermesMenuComposer> hermesMenuComposerProvider) {
    this.module = module;
    this.customMenuComposerProvider = customMenuComposerProvider;
    this.hermesMenuComposerProvider = hermesMenuComposerProvider;
  }

  @Override
  public MenuComposer get() {
    // The HermesMenuComposer provider is queried on every call, whether or not the custom Optional
    // holds a value.
    return provideMenuComposer(module, customMenuComposerProvider.get(), hermesMenuComposerProvider.get());
  }

  public static MainActivityModule_ProvideMenuComposerFactory create(MainActivityModule module,
      Provider<Optional<MenuComposer>> customMenuComposerProvider,
      Provider<HermesMenuComposer> hermesMenuComposerProvider) {
    return new MainActivityModule_ProvideMenuComposerFactory(module, customMenuComposerProvider, hermesMenuComposerProvider);
  }

  public static MenuComposer provideMenuComposer(MainActivityModule instance,
      Optional<MenuComposer> customMenuComposer, HermesMenuComposer hermesMenuComposer) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMenuComposer(customMenuComposer, hermesMenuComposer));
  }
}
