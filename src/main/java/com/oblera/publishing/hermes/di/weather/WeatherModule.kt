/*
 * Builds the weather widget and the location chain it depends on. Retrofit produces a
 * KlartService, which feeds the repository and the place providers. Those in turn feed two widget
 * view models from different packages: one driven by Rx schedulers, the other by the application
 * coroutine scope. On the location side, the LocationManager backs an availability handler, which
 * feeds the singleton permissions handler. That handler supplies the ready provider and the
 * rationale provider, and the ready provider feeds the singleton LocationProvider. Unscoped
 * providers run again on each injection, so their consumers may hold different instances.
 */
package com.oblera.publishing.hermes.di.weather

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.ui.LocationModule
import com.oblera.publishing.hermes.location.permissions.LocationAvailabilityHandler
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler
import com.oblera.publishing.hermes.location.permissions.LocationProvider
import com.oblera.publishing.hermes.location.permissions.LocationReadyProvider
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler
import com.oblera.publishing.hermes.location.permissions.PermissionsResultEmitter
import com.oblera.publishing.hermes.location.permissions.ShouldShowRationaleProvider
import com.oblera.publishing.hermes.weather.place.WeatherPlaceProvider
import com.oblera.publishing.hermes.weather.repository.WeatherRepository
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.weather.network.KlartService

import dagger.Module
import dagger.Provides

import java.util.Locale

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Including LocationModule puts its location bindings into the same graph.
 */
@Module(includes = [LocationModule::class])
internal object WeatherModule {

    @Provides
    @Singleton
    fun provideWeatherViewModel(
        weatherRepository: WeatherRepository,
        weatherPlaceProvider: WeatherPlaceProvider,
        schedulerProvider: SchedulerProvider
    ) = WeatherWidgetViewModel(weatherRepository, weatherPlaceProvider, schedulerProvider)

    /**
     * Unscoped, so each injection point gets a new place provider built around the singleton
     * LocationProvider.
     */
    @Provides
    fun provideWeatherPlaceProvider(
        klartService: KlartService,
        locationProvider: LocationProvider,
    ) = WeatherPlaceProvider(locationProvider, klartService)

    /**
     * The locale comes from provideLocale, so weekday names follow the device default at the time
     * the repository is created.
     */
    @Provides
    fun provideWeatherRepository(service: KlartService, locale: Locale) =
        WeatherRepository(service, locale)

    /**
     * Takes the injected builder, sets the API base URL, builds it, and lets Retrofit create the
     * KlartService implementation from the interface.
     */
    @Provides
    fun provideKlartService(builder: Retrofit.Builder): KlartService =
        builder
            .baseUrl("https://api.klart.se/v2/")
            .build()
            .create(KlartService::class.java)

    /**
     * The menu's widget, one for the app; its forecast is kept while anyone collects it.
     */
    @Provides
    @Singleton
    fun provideWeatherWidgetViewModel(
        weatherRepository: WeatherRepository,
        weatherPlaceProvider: com.oblera.publishing.weather.place.WeatherPlaceProvider,
        applicationScopeProvider: ApplicationScopeProvider,
    ) = com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel(
        weatherRepository,
        weatherPlaceProvider,
        applicationScopeProvider.applicationScope,
    )

    /**
     * Its location provider is the type from the permissions.location subpackage, which differs
     * from the LocationProvider built in provideLocationProvider. Dagger therefore resolves it
     * through a separate binding.
     */
    @Provides
    fun provideWidgetPlaceProvider(
        locationProvider: com.oblera.publishing.hermes.location.permissions.location.LocationProvider,
        klartService: KlartService,
    ) = com.oblera.publishing.weather.place.WeatherPlaceProvider(locationProvider, klartService)

    /** Weekday names in the device's language. */
    @Provides
    fun provideLocale(): Locale = Locale.getDefault()

    /**
     * The cast assumes the system returns a LocationManager; a null service would throw here
     * instead of reaching the availability handler.
     */
    @Provides
    fun provideLocationManager(@ApplicationContext context: Context): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * A singleton, so every place provider that takes this type shares one instance combining the
     * readiness check with the fused location client.
     */
    @Provides
    @Singleton
    fun provideLocationProvider(
        locationReadyProvider: LocationReadyProvider,
        fusedLocationProviderClient: FusedLocationProviderClient,
    ) = LocationProvider(locationReadyProvider, fusedLocationProviderClient)

    /**
     * Because the permissions handler is a singleton, its permissionsHandler and the handler
     * itself both come from the one shared instance. The availability handler passed here may be a
     * different instance from the one inside it, since that binding is unscoped.
     */
    @Provides
    fun provideLocationReadyProvider(
        locationPermissionsHandler: LocationPermissionsHandler,
        locationAvailabilityHandler: LocationAvailabilityHandler,
        @ApplicationContext context: Context,
        shouldShowRationaleProvider: ShouldShowRationaleProvider,
    ) = LocationReadyProvider(
        locationPermissionsHandler.permissionsHandler,
        locationPermissionsHandler,
        locationAvailabilityHandler,
        context,
        shouldShowRationaleProvider,
    )

    /**
     * One for the app: the main activity registers its launcher, and the feed's card asks through
     * it.
     */
    @Provides
    @Singleton
    fun provideLocationPermissionsHandler(
        permissionsHandler: PermissionsHandler,
        locationAvailabilityHandler: LocationAvailabilityHandler,
    ) = LocationPermissionsHandler(
        permissionsHandler,
        PermissionsResultEmitter(permissionsHandler),
        locationAvailabilityHandler,
    )

    /**
     * Unscoped, so each consumer gets its own handler over the same LocationManager.
     */
    @Provides
    fun provideLocationAvailabilityHandler(locationManager: LocationManager) =
        LocationAvailabilityHandler(locationManager)

    /**
     * One for the app, observing the main activity; it reads the first-time answers that the
     * permissions handler records.
     */
    @Provides
    @Singleton
    fun provideShouldShowRationaleProvider(locationPermissionsHandler: LocationPermissionsHandler) =
        ShouldShowRationaleProvider(locationPermissionsHandler.permissionsHandler::isFirstTimeAskingPermission)
}
