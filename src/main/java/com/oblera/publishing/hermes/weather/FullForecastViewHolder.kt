package com.oblera.publishing.hermes.weather

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.hermes.R

/** The forecast's last row, whose button opens the place's full forecast. */
class FullForecastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val button: Button = view.findViewById(R.id.klartButton)
}
