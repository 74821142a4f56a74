/*
 * Dagger module that builds the location objects. The fused location client comes from Google Play
 * services, LocationEnabled runs on the application coroutine scope, and LocationProvider combines
 * both with the app context. LocationProvider and LocationEnabled are singletons, while
 * PermissionsHandler and the fused client come from a fresh call on each injection. The nested
 * Bindings module exposes the one LocationProvider under its two permission interfaces.
 */
package com.oblera.publishing.hermes.di.ui

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler
import com.oblera.publishing.hermes.location.permissions.location.LocationEnabled
import com.oblera.publishing.hermes.location.permissions.location.LocationProvider
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionProvider
import com.oblera.publishing.hermes.location.permissions.location.permission.UpdateLocationPermission
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [LocationModule.Bindings::class])
object LocationModule {

    @Provides
    fun providePermissionsHandler(): PermissionsHandler = PermissionsHandler()

    @Provides
    @Singleton
    fun provideLocationProvider(
        @ApplicationContext context: Context,
        locationEnabled: LocationEnabled,
        fusedLocationProviderClient: FusedLocationProviderClient,
    ): LocationProvider = LocationProvider(context, locationEnabled, fusedLocationProviderClient)

    @Provides
    @Singleton
    fun provideLocationEnabled(
        @ApplicationContext context: Context,
        locationManager: LocationManager,
        applicationScopeProvider: ApplicationScopeProvider,
    ): LocationEnabled = LocationEnabled(context, locationManager, applicationScopeProvider.applicationScope)

    @Provides
    fun provideFusedLocationProviderClient(
        @ApplicationContext context: Context,
    ): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @Module
    abstract class Bindings {
        // Both bindings resolve to the singleton LocationProvider, so permission reads and
        // permission updates reach the same instance.
        @Binds
        abstract fun bindLocationPermissionProvider(locationProvider: LocationProvider): LocationPermissionProvider

        @Binds
        abstract fun bindLocationPermissionUpdates(locationProvider: LocationProvider): UpdateLocationPermission
    }
}
