package com.oblera.publishing.weather.network

import com.oblera.publishing.weather.network.model.PlaceListEntity
import com.oblera.publishing.weather.network.model.WeatherEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Klart weather API: the places near a position and the forecast of a place.
 */
interface KlartService {

    @GET("places")
    suspend fun getPlaces(
        @Query("lat") latitude: String,
        @Query("lon") longitude: String,
    ): PlaceListEntity

    @GET("forecasts/{placeId}")
    fun getWeather(@Path("placeId") placeId: String): Single<WeatherEntity>
}
