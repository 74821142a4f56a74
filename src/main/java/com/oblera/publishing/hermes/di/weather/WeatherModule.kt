package com.oblera.publishing.hermes.di.weather

import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.location.permissions.LocationProvider
import com.oblera.publishing.hermes.weather.place.WeatherPlaceProvider
import com.oblera.publishing.hermes.weather.repository.WeatherRepository
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel
import com.oblera.publishing.weather.network.KlartService

import dagger.Module
import dagger.Provides

import java.util.Locale

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
internal object WeatherModule {

    /**
     * Singleton, so every screen shares one widget view model and its state for the app's
     * lifetime.
     */
    @Provides
    @Singleton
    fun provideWeatherViewModel(
        weatherRepository: WeatherRepository,
        weatherPlaceProvider: WeatherPlaceProvider,
        schedulerProvider: SchedulerProvider
    ) = WeatherWidgetViewModel(weatherRepository, weatherPlaceProvider, schedulerProvider)

    /**
     * Unscoped: each injection builds a new place provider.
     */
    @Provides
    fun provideWeatherPlaceProvider(
        klartService: KlartService,
        locationProvider: LocationProvider,
    ) = WeatherPlaceProvider(locationProvider, klartService)

    @Provides
    fun provideWeatherRepository(service: KlartService, locale: Locale) =
        WeatherRepository(service, locale)

    /**
     * The base URL ends with "/" so Retrofit resolves relative endpoint paths under v2/. Without
     * it, the last path segment would be replaced.
     */
    @Provides
    fun provideKlartService(builder: Retrofit.Builder): KlartService =
        builder
            .baseUrl("https://api.klart.se/v2/")
            .build()
            .create(KlartService::class.java)
}
