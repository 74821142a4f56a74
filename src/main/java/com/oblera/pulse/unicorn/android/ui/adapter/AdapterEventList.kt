/*
 * Feeds a RecyclerView with event rows built from three values that are set from outside: the
 * events, the key paths to show and the search phrase. Each setter replaces its value and redraws
 * every row, and each bind reads all three, so the setters can be called in any order. A key
 * path's value is found by walking the event JSON one segment at a time.
 */
package com.oblera.pulse.unicorn.android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.unicorn.R
import com.oblera.pulse.unicorn.android.ui.extensions.getCapitalized
import org.json.JSONObject

/**
 * One row per event: its type and object type, status, platform and creation date, and the value at
 * each chosen key path (dot-separated, for example "object.@id").
 */
internal class AdapterEventList(private val onEventClicked: (PulseEvent) -> Unit) : RecyclerView.Adapter<AdapterEventList.EventViewHolder>() {

    private var events = listOf<PulseEvent>()
    private var keyPaths = listOf<String>()
    private var searchPhrase = ""

    fun setEvents(events: List<PulseEvent>) {
        this.events = events
        // Rebinds every row; no diffing is done, so a list with a single changed event still
        // redraws everything.
        notifyDataSetChanged()
    }

    fun setKeyPaths(keyPaths: List<String>) {
        this.keyPaths = keyPaths
        notifyDataSetChanged()
    }

    fun setSearchPhrase(searchPhrase: String) {
        this.searchPhrase = searchPhrase
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pulse_unicorn_item_event, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) = holder.bind(events[position])

    inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val type: TextView = view.findViewById(R.id.item_event_type)
        private val status: TextView = view.findViewById(R.id.item_event_status)
        private val details: TextView = view.findViewById(R.id.item_event_details)
        private val keyPathValues: TextView = view.findViewById(R.id.item_event_key_paths)

        fun bind(event: PulseEvent) {
            // Empty when the event has no "object" object or that object has no "@type".
            val objectType = event.jsonEvent.optJSONObject("object")?.optString("@type").orEmpty()
            // The join drops empty parts: type "Page" with object type "Article" gives "Page ·
            // Article", and with no object type it gives just "Page".
            type.text = listOf(event.type, objectType).filter { it.isNotEmpty() }.joinToString(" · ")
            status.text = event.status.name.lowercase().getCapitalized()
            // Only SENT is green; every other status is red.
            status.setTextColor(ContextCompat.getColor(itemView.context, if (event.status == EventStatus.SENT) R.color.pulse_unicorn_green else R.color.pulse_unicorn_red))
            details.text = "${event.eventPlatform.name.lowercase().getCapitalized()} · ${event.creationDate}"
            keyPathValues.text = keyPaths.joinToString("\n") { "$it: ${valueAt(event.jsonEvent, it)}" }
            // With no key paths chosen, the line is hidden instead of left blank.
            keyPathValues.visibility = if (keyPaths.isEmpty()) View.GONE else View.VISIBLE
            // Every row gets the same activated state: on whenever any search phrase is set,
            // whatever the row holds.
            itemView.isActivated = searchPhrase.isNotEmpty()
            itemView.setOnClickListener { onEventClicked(event) }
        }
    }

    private fun valueAt(json: JSONObject, keyPath: String): String =
        keyPath.split('.').fold<String, Any?>(json) { node, key -> (node as? JSONObject)?.opt(key) }?.toString() ?: "-"
}
