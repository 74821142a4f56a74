/*
 * Turns place lookups into widget states and shares them through weatherStateFlow. The first
 * collection and each refresh restart the chain. The provider's place states map one to one onto
 * widget states. A found place leads to a weather fetch, which shows Loading and then Data. At
 * both levels, a newer emission cancels older work.
 */
package com.oblera.publishing.weather.viewmodel

import com.oblera.publishing.hermes.weather.repository.WeatherRepository
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.weather.domain.model.Place
import com.oblera.publishing.weather.place.WeatherPlace
import com.oblera.publishing.weather.place.WeatherPlaceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.await

/**
 * The weather of the device's place, for every screen that shows the widget. The place is looked
 * up again on each [refresh].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WeatherWidgetViewModel(
    private val weatherRepository: WeatherRepository,
    private val weatherPlaceProvider: WeatherPlaceProvider,
    coroutineScope: CoroutineScope,
) {

    /**
     * tryEmit never suspends. Its one buffer slot holds a refresh while the chain is busy. If the
     * slot is full, tryEmit returns false and that refresh is dropped; a refresh sent with no
     * collector is lost.
     */
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * onStart begins a lookup as soon as the flow is collected, and a refresh cancels any running
     * lookup and fetch. WhileSubscribed stops the chain when no one collects, and a later
     * collector restarts it.
     */
    val weatherStateFlow: StateFlow<WeatherWidgetState> = refreshes
        .onStart { emit(Unit) }
        .flatMapLatest {
            // distinctUntilChanged drops a repeated, equal place state, so the same GpsPlace
            // arriving twice does not fetch the weather again.
            weatherPlaceProvider.getPlace()
                .distinctUntilChanged()
                .flatMapLatest { weatherPlace ->
                    when (weatherPlace) {
                        WeatherPlace.Loading -> flowOf(WeatherWidgetState.Loading)
                        WeatherPlace.PlaceNotFound -> flowOf(WeatherWidgetState.Error)
                        WeatherPlace.NoLocationProvider -> flowOf(WeatherWidgetState.LocationDisabled)
                        WeatherPlace.PermissionDenied -> flowOf(WeatherWidgetState.PermissionDenied)
                        is WeatherPlace.GpsPlace -> getWeatherForPlace(weatherPlace.place)
                    }
                }
                .catch {
                    // The catch sits inside the refresh step. A failed lookup or fetch therefore
                    // ends only that round, with Error, and the next refresh starts a new round.
                    Logger.e(TAG, "$TAG failed to fetch weather", it)
                    emit(WeatherWidgetState.Error)
                }
        }
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), WeatherWidgetState.Loading)

    private fun getWeatherForPlace(place: Place): Flow<WeatherWidgetState> = flow {
        emit(WeatherWidgetState.Loading)
        // await suspends until the Single succeeds. It throws on error, and the catch turns that
        // into Error.
        emit(WeatherWidgetState.Data(weatherRepository.getWeather(place).await()))
    }

    fun refresh() {
        refreshes.tryEmit(Unit)
    }

    companion object {
        private val TAG: String = WeatherWidgetViewModel::class.java.simpleName
    }
}
