package com.oblera.publishing.weather.view.model

/**
 * The place whose full forecast a click opens.
 */
data class FullForecastPayload(
    val countryCode: String,
    val region: String,
    val place: String,
)
