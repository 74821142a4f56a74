package com.oblera.publishing.hermes.weather

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.hermes.R

/** One hour of the forecast: its time, symbol and temperature. */
class WeatherEntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val hour: TextView = view.findViewById(R.id.hour)
    val symbol: ImageView = view.findViewById(R.id.symbol)
    val temperature: TextView = view.findViewById(R.id.temperature)
}
