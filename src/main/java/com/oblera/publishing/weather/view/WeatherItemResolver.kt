/*
 * Tells the shared item adapter how to show WeatherItem entries. Every item gets the same view
 * type, the weather layout's resource id. The inflated view is wrapped in a Compose view holder,
 * which gets the view model and permission request passed in here.
 */
package com.oblera.publishing.weather.view

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.BaseItemResolver
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest
import com.oblera.publishing.weather.R
import com.oblera.publishing.weather.model.WeatherItem
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel

class WeatherItemResolver(
    private val weatherWidgetViewModel: WeatherWidgetViewModel,
    private val locationPermissionRequest: LocationPermissionRequest
) : BaseItemResolver<WeatherItem>(WeatherItem::class) {

    override fun getItemViewTypeSafe(item: WeatherItem, position: Int): Int? {
        return R.layout.layout_weather_view_holder
    }

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder {

        // The cast requires that layout's root to be a ComposeView; any other root throws
        // ClassCastException.
        return ComposableWeatherViewHolder(inflatedView as ComposeView, weatherWidgetViewModel, locationPermissionRequest)
    }
}
