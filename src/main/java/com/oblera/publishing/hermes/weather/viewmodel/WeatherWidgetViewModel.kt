/*
 * Turns the current weather place into a stream of widget states and reruns the whole lookup each
 * time refresh is called. getWeather subscribes to the place stream once at start and again on
 * every refresh. It maps each place variant either to a state directly or to a repository fetch
 * through getWeatherForPlace. Any error in that chain becomes a single Error state.
 */
package com.oblera.publishing.hermes.weather.viewmodel

import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.weather.place.WeatherPlace
import com.oblera.publishing.hermes.weather.place.WeatherPlaceProvider
import com.oblera.publishing.hermes.weather.repository.WeatherRepository
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.weather.domain.model.Place

import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.subjects.PublishSubject

class WeatherWidgetViewModel(
    private val weatherRepository: WeatherRepository,
    internal val weatherPlaceProvider: WeatherPlaceProvider,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * A PublishSubject only delivers to current subscribers, so refresh calls made before
     * getWeather is subscribed are dropped; startWith covers the first load.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    fun getWeather(): Observable<WeatherWidgetState> {
        // startWith(Unit) starts the first lookup without a refresh, and flatMap merges each
        // trigger's place subscription into the one output stream.
        return refreshSubject.hide()
            .startWith(Unit)
            .flatMap {
                weatherPlaceProvider.getPlace()
                    .distinctUntilChanged()
                    .flatMap { weatherPlace ->
                        when (weatherPlace) {
                            is WeatherPlace.PermissionDenied ->
                                just<WeatherWidgetState>(WeatherWidgetState.PermissionDenied(weatherPlace.shouldShowRationale))
                            WeatherPlace.PlaceNotFound -> just<WeatherWidgetState>(WeatherWidgetState.Error)
                            WeatherPlace.Loading -> just<WeatherWidgetState>(WeatherWidgetState.Loading)
                            is WeatherPlace.GpsPlace -> getWeatherForPlace(weatherPlace.place)
                            is WeatherPlace.SelectedPlace -> getWeatherForPlace(weatherPlace.place)
                            WeatherPlace.NoLocationProvider -> just<WeatherWidgetState>(WeatherWidgetState.LocationDisabled)
                        }
                    }
                    .doOnError { Logger.e(TAG, "$TAG failed to fetch weather", it) }
                    .onErrorResumeNext(just<WeatherWidgetState>(WeatherWidgetState.Error))
            }
    }

    /**
     * Emits Loading first, then one Data when the repository Single succeeds; a repository error
     * reaches getWeather, which logs it and emits Error.
     */
    internal fun getWeatherForPlace(place: Place): Observable<WeatherWidgetState> = weatherRepository
        .getWeather(place)
        .toObservable()
        .flatMap { weatherItem ->
            just<WeatherWidgetState>(WeatherWidgetState.Data(weatherItem))
        }
        .startWith(just<WeatherWidgetState>(WeatherWidgetState.Loading))
        .observeOn(schedulerProvider.io())

    fun refresh() {
        refreshSubject.onNext(Unit)
    }

    companion object {
        internal val TAG: String = WeatherWidgetViewModel::class.java.simpleName
    }
}
