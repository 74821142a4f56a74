/*
 * Supplies the LocalMenuSectionsProvider by handing an Optional, which may hold a custom provider
 * or be empty, to the shared MenuFragmentModule instance and returning what the module builds from
 * it.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.menu.local.LocalMenuSectionsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class MenuFragmentModule_ProvidesLocalMenuSectionsProviderFactory implements Factory<LocalMenuSectionsProvider> {
  /**
   * The Optional itself comes from a provider. An empty Optional is a normal input here, not an
   * error, and is passed on unchanged.
   */
  private final Provider<Optional<LocalMenuSectionsProvider>> customLocalMenuSectionsProvider;

  public MenuFragmentModule_ProvidesLocalMenuSectionsProviderFactory(
      Provider<Optional<LocalMenuSectionsProvider>> customLocalMenuSectionsProvider) {
    this.customLocalMenuSectionsProvider = customLocalMenuSectionsProvider;
  }

  @Override
  public LocalMenuSectionsProvider get() {
    return providesLocalMenuSectionsProvider(customLocalMenuSectionsProvider.get());
  }

  public static MenuFragmentModule_ProvidesLocalMenuSectionsProviderFactory create(
      Provider<Optional<LocalMenuSectionsProvider>> customLocalMenuSectionsProvider) {
    return new MenuFragmentModule_ProvidesLocalMenuSectionsProviderFactory(customLocalMenuSectionsProvider);
  }

  public static LocalMenuSectionsProvider providesLocalMenuSectionsProvider(
      Optional<LocalMenuSectionsProvider> customLocalMenuSectionsProvider) {
    // Whatever the Optional holds, the module must return a non-null provider, or
    // checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MenuFragmentModule.INSTANCE.providesLocalMenuSectionsProvider(customLocalMenuSectionsProvider));
  }
}
