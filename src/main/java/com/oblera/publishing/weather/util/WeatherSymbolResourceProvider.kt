package com.oblera.publishing.weather.util

import android.content.Context
import androidx.annotation.DrawableRes
import com.oblera.publishing.weather.R

/**
 * The drawable of a Klart weather symbol; a symbol without one of its own shows as cloudy.
 */
object WeatherSymbolResourceProvider {

    @DrawableRes
    fun getDrawableResource(context: Context, symbolId: String): Int =
        context.resources.getIdentifier("ic_weather_$symbolId", "drawable", context.packageName)
            .takeIf { it != 0 } ?: R.drawable.ic_weather_cloudy
}
