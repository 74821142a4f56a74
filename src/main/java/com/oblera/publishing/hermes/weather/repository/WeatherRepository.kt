/*
 * Fetches the forecast for a Place from KlartService and reshapes it into a HermesWeather. This
 * holds up to eight hourly entries from the first forecast's first two days, plus the place's
 * name, country, urlized names and coordinates. Each entry's time is formatted as HH:mm. Only the
 * first hour of the second day gets a weekday label, in the given locale.
 */
package com.oblera.publishing.hermes.weather.repository

import com.oblera.publishing.hermes.core.weather.model.HermesWeather
import com.oblera.publishing.hermes.core.weather.model.HermesWeatherEntry
import com.oblera.publishing.hermes.core.weather.model.HermesWeatherPlace
import com.oblera.publishing.weather.domain.converters.KlartTimeConverter
import com.oblera.publishing.weather.domain.model.Place
import com.oblera.publishing.weather.network.KlartService

import io.reactivex.Single

import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class WeatherRepository(
    private val service: KlartService,
    private val locale: Locale
) {
    private val converter = KlartTimeConverter
    /**
     * Caps the number of hourly entries, so the list can span the end of day one and the start of
     * day two.
     */
    private val totalHours = 8

    fun getWeather(place: Place): Single<HermesWeather> =
        service.getWeather(place.id).map { weatherObject ->
            val forecast = weatherObject.forecasts.firstOrNull()
            // Missing forecasts or days become empty lists, so a sparse response yields fewer
            // entries or none instead of failing.
            val listDay1 = forecast?.days?.getOrNull(0)?.hours ?: emptyList()
            val listDay2 = forecast?.days?.getOrNull(1)?.hours ?: emptyList()
            // Marks where the second day begins within the combined hour list.
            val day2FirstHour = listDay2.firstOrNull()
            // Example: if day one has 5 hours left, the 8 entries are those 5 plus the first 3 of
            // day two, and the 6th entry carries the weekday label.
            val hours = (listDay1 + listDay2).take(totalHours)
                .map {
                    val time = converter.convert(it.datetime)
                    HermesWeatherEntry(
                        time = time.format(DateTimeFormatter.ofPattern("HH:mm")),
                        // Only the first entry of the next day carries the weekday label
                        day = if (it == day2FirstHour) {
                            // The full weekday name in the repository's locale, upper-cased with
                            // that same locale.
                            time.dayOfWeek.getDisplayName(TextStyle.FULL, locale).uppercase(locale)
                        } else "",
                        temperature = it.temperature.toString(),
                        symbol = it.symbol
                    )
                }
            val weatherPlace = HermesWeatherPlace(
                name = place.name,
                countryCode = place.countryCode,
                urlizedName = place.urlizedName,
                urlizedRegion = place.urlizedRegion,
                latitude = place.coordinates.lat,
                longitude = place.coordinates.lon
            )
            HermesWeather(weatherPlace, hours)
        }
}
