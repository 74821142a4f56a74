/*
 * Maps every WeatherItem to one fixed layout, whatever its position. Each inflated view is wrapped
 * in a WeatherViewHolder that shares this resolver's view model and location-permission handler.
 */
package com.oblera.publishing.hermes.weather

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.BaseItemResolver
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler
import com.oblera.publishing.hermes.presentation.weather.model.WeatherItem
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel

internal class WeatherItemResolver(
    private val weatherWidgetViewModel: WeatherWidgetViewModel,
    private val locationPermissionsHandler: LocationPermissionsHandler
): BaseItemResolver<WeatherItem>(WeatherItem::class) {

    /**
     * No item or position ever yields null, so no WeatherItem is rejected here.
     */
    override fun getItemViewTypeSafe(item: WeatherItem, position: Int): Int? =
        R.layout.layout_weather_view_holder

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder =
        WeatherViewHolder(inflatedView, weatherWidgetViewModel, locationPermissionsHandler)
}
