/*
 * Wires the menu screen's dependencies for Dagger. It chooses a local sections provider from an
 * optional custom binding, builds the repository on the news API and that provider, and builds a
 * fields resolver. The view model factory then takes these along with the other shared objects. A
 * location permission request is tied to the menu fragment. None of the methods carries a scope
 * annotation, so each @Provides method makes a new instance per request.
 */
package com.oblera.publishing.hermes.menu.di

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.location.permissions.location.permission.FragmentLocationPermissionRequest
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest
import com.oblera.publishing.hermes.location.permissions.location.permission.UpdateLocationPermission
import com.oblera.publishing.hermes.menu.local.LocalMenuSectionsProvider
import com.oblera.publishing.hermes.menu.menu.MenuFragment
import com.oblera.publishing.hermes.menu.menu.MenuViewModelFactory
import com.oblera.publishing.hermes.menu.repository.MenuRepository
import com.oblera.publishing.hermes.menu.resolver.MenuRequiredFieldsResolver
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel
import dagger.Module
import dagger.Provides
import java.util.Optional

/**
 * The menu screen's bindings: its sections come from a brand's own provider where one is bound,
 * else from the news API.
 */
@Module
object MenuFragmentModule {
    /**
     * When nothing is bound under CustomMenuSections, the Optional is empty and the fallback
     * provider's lambda returns null on every call.
     */
    @Provides
    fun providesLocalMenuSectionsProvider(
        @CustomMenuSections customLocalMenuSectionsProvider: Optional<LocalMenuSectionsProvider>,
    ): LocalMenuSectionsProvider = customLocalMenuSectionsProvider.orElse(LocalMenuSectionsProvider { null })

    /**
     * The repository receives whichever provider the method above chose.
     */
    @Provides
    fun provideMenuRepository(
        irisApi: IrisApi,
        localMenuSectionsProvider: LocalMenuSectionsProvider,
    ): MenuRepository = MenuRepository(irisApi, localMenuSectionsProvider)

    /**
     * Combines the menu screen configuration, which provideMenuScreenConfiguration supplies, with
     * the experiment manager.
     */
    @Provides
    fun provideMenuRequiredFieldsResolver(
        menuScreenConfiguration: MenuScreenConfiguration,
        experimentManager: ExperimentManager,
    ): MenuRequiredFieldsResolver = MenuRequiredFieldsResolver(menuScreenConfiguration, experimentManager)

    /**
     * The arguments pass straight through in the constructor's order, so adding a dependency means
     * changing both the parameters and the call.
     */
    @Provides
    fun provideMenuViewModelFactory(
        menuConfiguration: MenuScreenConfiguration,
        menuRepository: MenuRepository,
        weatherWidgetViewModel: WeatherWidgetViewModel,
        menuRequiredFieldsResolver: MenuRequiredFieldsResolver,
        configuration: Configuration,
        freshFollow: FreshFollow,
        uiConfiguration: UiConfiguration,
    ): MenuViewModelFactory = MenuViewModelFactory(
        menuConfiguration,
        menuRepository,
        weatherWidgetViewModel,
        menuRequiredFieldsResolver,
        configuration,
        freshFollow,
        uiConfiguration,
    )

    /** The app's menu screen: no weather widget, no favorites feed. */
    @Provides
    fun provideMenuScreenConfiguration(): MenuScreenConfiguration = MenuScreenConfiguration()

    /** The weather widget's location permission, asked from the menu screen. */
    @Provides
    fun provideLocationPermissionRequest(
        fragment: MenuFragment,
        updateLocationPermission: UpdateLocationPermission,
    ): LocationPermissionRequest = FragmentLocationPermissionRequest(fragment, updateLocationPermission)
}
