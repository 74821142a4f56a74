package com.oblera.publishing.weather.util

/**
 * The address of a place's full forecast: for the Klart app, or on the web when [web] is set.
 */
object FullForecastUrlProvider {

    private const val APP_BASE = "klart://forecast"
    private const val WEB_BASE = "https://www.klart.se"

    fun getUrl(countryCode: String, region: String, placeName: String, web: Boolean = false): String =
        "${if (web) WEB_BASE else APP_BASE}/${countryCode.lowercase()}/$region/$placeName"
}
