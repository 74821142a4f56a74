/*
 * Drives a weather card in a list by following the weather view model's state stream rather than
 * the bound item. Binding wires the permission and refresh buttons and subscribes to the state
 * stream on the main thread. Each emitted state shows exactly one of five root layouts. A Data
 * state also fills a horizontal list of entries and makes the place button and logo open the
 * forecast screen. The extension at the end maps the core weather model into the list item model.
 */
package com.oblera.publishing.hermes.weather

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.ChangeableViewHolder
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.weather.model.HermesWeather
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler
import com.oblera.publishing.hermes.presentation.weather.model.WeatherEntry
import com.oblera.publishing.hermes.presentation.weather.model.WeatherItem
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetState
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel
import com.oblera.publishing.weather.util.KlartForecastIntentProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

internal class WeatherViewHolder(
    itemView: View,
    private val weatherWidgetViewModel: WeatherWidgetViewModel,
    private val locationPermissionsHandler: LocationPermissionsHandler
) : ItemViewHolder<WeatherItem>(itemView), ChangeableViewHolder {

    /**
     * Each view is found by the same id that showLayout later returns, so setLayoutVisibility can
     * match a chosen id against these views' own ids.
     */
    private val rootLayouts = listOf<View>(
        itemView.findViewById(R.id.weatherLayoutRoot),
        itemView.findViewById(R.id.weatherErrorRoot),
        itemView.findViewById(R.id.weatherLoadingRoot),
        itemView.findViewById(R.id.weatherPermissionRoot),
        itemView.findViewById(R.id.weatherPermissionDoNotAskRoot)
    )

    /**
     * Entries scroll sideways in their natural order, since reverse layout is false.
     */
    internal val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler).apply {
        layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(HorizontalPaddingItemDecoration(itemView.context))
    }

    private val permissionButton = itemView.findViewById<Button>(R.id.permissionButton)

    private val refreshButton = itemView.findViewById<Button>(R.id.refreshButton)

    internal val locationButton: Button = itemView.findViewById(R.id.location)

    internal val logo: View = itemView.findViewById(R.id.klartLogo)

    override var itemChangedCallback: NotifyItemChangedListener? = null

    /**
     * The item's contents are ignored; what is shown comes only from the view model's stream.
     */
    override fun bind(item: WeatherItem) {
        bind(itemView.context as Activity)
    }

    fun bind(activity: Activity) {
        permissionButton.setOnClickListener {
            locationPermissionsHandler.requestPermissions(activity)
        }

        refreshButton.setOnClickListener {
            refresh()
        }

        // Each call to bind opens another subscription, and its disposable is passed to
        // addDisposable.
        weatherWidgetViewModel
            .getWeather()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Visibility is switched before the data is bound, so the Data layout is already
                // visible when its adapter and texts are set.
                showLayout(it)

                // Layout visibility for every state is handled by showLayout; only data needs binding
                when (it) {
                    WeatherWidgetState.Loading -> {
                    }
                    is WeatherWidgetState.Data -> {
                        // A new adapter replaces the old one on every Data emission, and each
                        // conversion gets a new random id.
                        recyclerView.adapter = WeatherEntryAdapter(it.weatherItem.toWeatherItem())
                        locationButton.text = it.weatherItem.place.placeName
                        // The listener captures this emission's state, so a click uses the place
                        // from the most recent Data bound here.
                        locationButton.setOnClickListener { view ->
                            val place = it.weatherItem.place
                            startKlartActivity(
                                view.context,
                                place.countryCode,
                                place.urlizedRegion,
                                place.urlizedName
                            )
                        }
                        logo.setOnClickListener { view ->
                            val place = it.weatherItem.place
                            startKlartActivity(
                                view.context,
                                place.countryCode,
                                place.urlizedRegion,
                                place.urlizedName
                            )
                        }
                    }
                    WeatherWidgetState.Error -> {
                    }
                    is WeatherWidgetState.PermissionDenied -> {
                    }
                    WeatherWidgetState.LocationDisabled -> {
                    }
                }
            }).also {
                addDisposable(it)
            }
    }

    internal fun startKlartActivity(
        context: Context,
        countryCode: String,
        region: String,
        placeName: String
    ) {
        // The three place strings are passed through to the intent provider unchanged.
        context.startActivity(KlartForecastIntentProvider.getIntent(context, countryCode, region, placeName))
    }

    /**
     * For example, PermissionDenied with shouldShowRationale false picks the do-not-ask layout,
     * while LocationDisabled reuses the ordinary permission layout.
     */
    internal fun showLayout(state: WeatherWidgetState) {
        setLayoutVisibility(
            when (state) {
                WeatherWidgetState.Loading -> R.id.weatherLoadingRoot
                is WeatherWidgetState.Data -> R.id.weatherLayoutRoot
                WeatherWidgetState.Error -> R.id.weatherErrorRoot
                is WeatherWidgetState.PermissionDenied ->
                    if (state.shouldShowRationale) {
                        R.id.weatherPermissionRoot
                    } else {
                        R.id.weatherPermissionDoNotAskRoot
                    }
                WeatherWidgetState.LocationDisabled -> R.id.weatherPermissionRoot
            }
        )
    }

    /**
     * Given one of the five ids, that root becomes VISIBLE and the other four GONE; an id matching
     * none of them hides all five.
     */
    private fun setLayoutVisibility(layoutId: Int) {
        rootLayouts.forEach {
            it.visibility = if (it.id == layoutId) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * No layout change happens here; any new state reaches the card through the stream subscribed
     * in bind.
     */
    fun refresh() {
        weatherWidgetViewModel.refresh()
    }
}

/**
 * Maps the core weather model to the presentation model, giving it a fresh random id.
 */
internal fun HermesWeather.toWeatherItem(): WeatherItem {
    // The id is random, so converting the same weather twice yields items with different ids.
    return WeatherItem(
        id = UUID.randomUUID().toString(),
        placeName = place.placeName,
        countryCode = place.countryCode,
        urlizedRegion = place.urlizedRegion,
        urlizedName = place.urlizedName,
        weatherEntries = weatherEntries.map {
            // Each entry copies hour, day, temperature and symbol one to one, keeping the source
            // order.
            WeatherEntry(
                hour = (it.hour),
                day = (it.day),
                temperature = (it.temperature),
                symbol = (it.symbol)
            )
        }
    )
}
