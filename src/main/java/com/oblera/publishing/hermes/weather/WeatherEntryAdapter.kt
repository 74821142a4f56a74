/*
 * Shows a WeatherItem's hourly entries as a list, followed by one extra row holding a
 * full-forecast button. Layout resource ids double as view types. getItemViewType gives the
 * forecast layout to the position just past the entries and the entry layout to every other
 * position. onCreateViewHolder inflates whichever layout that id names. onBindViewHolder then
 * fills entry rows from the matching WeatherEntry, or wires the button to open the full forecast.
 */
package com.oblera.publishing.hermes.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.presentation.weather.model.WeatherEntry
import com.oblera.publishing.hermes.presentation.weather.model.WeatherItem
import com.oblera.publishing.weather.util.KlartForecastIntentProvider
import com.oblera.publishing.weather.util.WeatherSymbolResourceProvider

class WeatherEntryAdapter(
    private val weather: WeatherItem
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries fill positions 0 to size-1, so the forecast row always sits at position items.size
     * and is never looked up here.
     */
    private val items: List<WeatherEntry> = weather.weatherEntries

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is itself a layout id, so any id other than these two layouts throws.
        return when (viewType) {
            R.layout.layout_weather_entry -> WeatherEntryViewHolder(inflater.inflate(
                R.layout.layout_weather_entry, parent, false))
            R.layout.layout_weather_full_forecast -> FullForecastViewHolder(inflater.inflate(
                R.layout.layout_weather_full_forecast, parent, false))
            else -> throw IllegalArgumentException("Could not create ViewHolder for viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WeatherEntryViewHolder -> {
                val model = items[position]
                // The first row always shows a fixed current-hour label in place of its own hour
                // value.
                holder.hour.text = if (position == 0) {
                    holder.itemView.context.getString(R.string.klart_current_hour_label)
                } else {
                    // For example, hour "14" with day "Tue" gives a two-line "14\nTue", while a
                    // blank day gives just "14".
                    model.hour + if (model.day.isNotBlank()) "\n" + model.day else ""
                }
                holder.symbol.setImageResource(
                    WeatherSymbolResourceProvider.getDrawableResource(
                        holder.itemView.context, model.symbol
                    )
                )
                holder.temperature.text = holder.itemView.context.getString(
                    R.string.klart_temperature_celsius, model.temperature)
            }
            is FullForecastViewHolder -> holder.button.setOnClickListener { _ ->
                holder.itemView.context.startActivity(
                    KlartForecastIntentProvider.getIntent(
                        holder.itemView.context, weather.countryCode, weather.urlizedRegion, weather.urlizedName))
            }
        }
    }

    /**
     * For example, three entries give four rows, and an empty entry list leaves only the forecast
     * button.
     */
    override fun getItemCount(): Int = items.size + 1 // Add last full forecast view

    override fun getItemViewType(position: Int): Int =
        if (position == items.size) {
            R.layout.layout_weather_full_forecast
        } else {
            R.layout.layout_weather_entry
        }
}
