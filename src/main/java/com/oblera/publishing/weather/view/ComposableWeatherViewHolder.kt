/*
 * Hosts the weather widget in a RecyclerView row through Compose and reports impressions as the
 * row's visibility changes. bind(item) stores the item and sets composition content that collects
 * the view model's weather state. The widget's callbacks lead to a location permission request, a
 * forecast intent started from the host activity, or a view model refresh. Impression tracking
 * runs once after binding and again on each scroll event, reusing the stored item.
 */
package com.oblera.publishing.weather.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest
import com.oblera.publishing.hermes.tracking.progress.ImpressionHandler
import com.oblera.publishing.hermes.ui.common.extensions.calculateViewVisibilityPercentage
import com.oblera.publishing.hermes.ui.common.extensions.findHostActivity
import com.oblera.publishing.weather.model.WeatherItem
import com.oblera.publishing.weather.util.KlartForecastIntentProvider
import com.oblera.publishing.weather.view.compose.WeatherWidgetComposable
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel
import reactivecircus.flowbinding.recyclerview.RecyclerViewScrollEvent

class ComposableWeatherViewHolder(
    private val composeView: ComposeView,
    private val weatherWidgetViewModel: WeatherWidgetViewModel,
    private val locationPermissionRequest: LocationPermissionRequest
) : ItemViewHolder<WeatherItem>(composeView) {

    /**
     * Kept so onScrollEvent can report impressions; it stays null until the first bind, and until
     * then scroll events report nothing.
     */
    private var item: WeatherItem? = null

    /**
     * Resolved when the holder is built, so a non-activity context throws at construction rather
     * than on the first forecast click.
     */
    private val activity = composeView.context.findHostActivity()
        ?: error("Do not use the ViewHolder outside an Activity context.")

    private val impressionHandler: ImpressionHandler =
        ImpressionHandler.createNativeTeaserImpressionHandler()

    override fun bind(item: WeatherItem) {
        this.item = item
        composeView.setContent {
            // Collection follows the lifecycle of the composition's owner, and each new state
            // emitted by the flow recomposes the widget.
            val weatherState by weatherWidgetViewModel.weatherStateFlow.collectAsStateWithLifecycle()
            MaterialTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    WeatherWidgetComposable(
                        weatherState = weatherState,
                        checkLocationPermission = {
                            locationPermissionRequest.requestPermission()
                        },
                        openKlartUrl = { payload ->
                            val intent = KlartForecastIntentProvider.getIntent(
                                context = activity,
                                countryCode = payload.countryCode,
                                region = payload.region,
                                placeName = payload.place
                            )
                            activity.startActivity(intent)
                        },
                        refreshWeatherClicked = {
                            weatherWidgetViewModel.refresh()
                        }
                    )
                }
            }
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Releases the composition when the row is recycled; the next bind calls setContent again
        // to build a fresh one.
        composeView.disposeComposition()
    }

    override fun bind(item: WeatherItem, recyclerView: RecyclerView) {
        super.bind(item, recyclerView)
        // Posted so the visibility percentage is measured after the pending layout pass instead of
        // during binding.
        recyclerView.post {
            invokeImpressionTracking(item, recyclerView)
        }
    }

    override fun onScrollEvent(event: RecyclerViewScrollEvent) {
        super.onScrollEvent(event)

        item?.let { invokeImpressionTracking(it, event.view) }
    }

    /**
     * Passes the item's id and tracking data with the visible share of the row at its current
     * layoutPosition. Because this runs on every scroll event, the handler receives repeated
     * percentages for the same id.
     */
    private fun invokeImpressionTracking(item: WeatherItem, recyclerView: RecyclerView) {
        impressionHandler.manageImpressionTracking(
            item.id,
            item.impressionTracking,
            recyclerView.calculateViewVisibilityPercentage(layoutPosition)
        )
    }
}
