package com.oblera.publishing.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Measures the list a [GenericAdapter] is attached to; [recyclerViewHeight] is null until known.
 */
interface RecyclerViewMeasurer {
    val recyclerViewHeight: Int?

    fun measure(recyclerView: RecyclerView)
}
