package com.oblera.publishing.article.component.map

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder

/**
 * Renders a map component as its location; a tap hands the location to the device's maps app. No
 * map tiles are drawn here.
 */
class MapRenderer : BaseLayoutRenderer<MapComponentState>() {

    override fun getItemViewType(componentState: MapComponentState, position: Int): Int = R.layout.component_map

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<MapComponentState> =
        object : ComponentViewHolder<MapComponentState>(inflatedView) {
            override fun bind(item: MapComponentState) {
                val (lat, lon) = item.location
                (itemView as TextView).text = itemView.resources.getString(R.string.article_map, lat, lon)
                itemView.setOnClickListener {
                    try {
                        it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?z=${item.zoom.toInt()}")))
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device can show the location.
                    }
                }
            }
        }
}
