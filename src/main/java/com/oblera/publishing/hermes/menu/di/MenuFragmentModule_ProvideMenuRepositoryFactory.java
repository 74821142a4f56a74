/*
 * Supplies a MenuRepository built by the shared MenuFragmentModule instance from an IrisApi and a
 * LocalMenuSectionsProvider. get() reads both providers each time and delegates to the static
 * provideMenuRepository, which forwards to the module.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.menu.local.LocalMenuSectionsProvider;
import com.oblera.publishing.hermes.menu.repository.MenuRepository;
import com.oblera.publishing.iris.IrisApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MenuFragmentModule_ProvideMenuRepositoryFactory implements Factory<MenuRepository> {
  private final Provider<IrisApi> irisApiProvider;

  private final Provider<LocalMenuSectionsProvider> localMenuSectionsProvider;

  public MenuFragmentModule_ProvideMenuRepositoryFactory(Provider<IrisApi> irisApiProvider,
      Provider<LocalMenuSectionsProvider> localMenuSectionsProvider) {
    this.irisApiProvider = irisApiProvider;
    this.localMenuSectionsProvider = localMenuSectionsProvider;
  }

  @Override
  public MenuRepository get() {
    // No caching happens here. Whether repeated calls share one repository depends on the module
    // method.
    return provideMenuRepository(irisApiProvider.get(), localMenuSectionsProvider.get());
  }

  public static MenuFragmentModule_ProvideMenuRepositoryFactory create(
      Provider<IrisApi> irisApiProvider,
      Provider<LocalMenuSectionsProvider> localMenuSectionsProvider) {
    return new MenuFragmentModule_ProvideMenuRepositoryFactory(irisApiProvider, localMenuSectionsProvider);
  }

  public static MenuRepository provideMenuRepository(IrisApi irisApi,
      LocalMenuSectionsProvider localMenuSectionsProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null repository.
    return Preconditions.checkNotNullFromProvides(MenuFragmentModule.INSTANCE.provideMenuRepository(irisApi, localMenuSectionsProvider));
  }
}
