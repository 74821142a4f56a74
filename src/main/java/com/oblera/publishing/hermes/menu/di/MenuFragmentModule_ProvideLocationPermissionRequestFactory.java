/*
 * Dagger factory that builds the menu's LocationPermissionRequest by handing a MenuFragment and an
 * UpdateLocationPermission to MenuFragmentModule's provider method. Each get() asks both providers
 * for a value again, so this class caches nothing; any reuse comes from the component's scoping.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest;
import com.oblera.publishing.hermes.location.permissions.location.permission.UpdateLocationPermission;
import com.oblera.publishing.hermes.menu.menu.MenuFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the menu screen's location permission request, registered on the menu fragment.
 */
public final class MenuFragmentModule_ProvideLocationPermissionRequestFactory implements Factory<LocationPermissionRequest> {
  /**
   * Resolved on every get(), never when the factory is constructed.
   */
  private final Provider<MenuFragment> fragmentProvider;

  private final Provider<UpdateLocationPermission> updateLocationPermissionProvider;

  public MenuFragmentModule_ProvideLocationPermissionRequestFactory(
      Provider<MenuFragment> fragmentProvider,
      Provider<UpdateLocationPermission> updateLocationPermissionProvider) {
    this.fragmentProvider = fragmentProvider;
    this.updateLocationPermissionProvider = updateLocationPermissionProvider;
  }

  @Override
  public LocationPermissionRequest get() {
    // The fragment provider is resolved before the updater, following argument order.
    return provideLocationPermissionRequest(fragmentProvider.get(), updateLocationPermissionProvider.get());
  }

  public static MenuFragmentModule_ProvideLocationPermissionRequestFactory create(
      Provider<MenuFragment> fragmentProvider,
      Provider<UpdateLocationPermission> updateLocationPermissionProvider) {
    // Only wraps the providers; nothing is resolved until get() runs.
    return new MenuFragmentModule_ProvideLocationPermissionRequestFactory(fragmentProvider, updateLocationPermissionProvider);
  }

  public static LocationPermissionRequest provideLocationPermissionRequest(MenuFragment fragment,
      UpdateLocationPermission updateLocationPermission) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(MenuFragmentModule.INSTANCE.provideLocationPermissionRequest(fragment, updateLocationPermission));
  }
}
