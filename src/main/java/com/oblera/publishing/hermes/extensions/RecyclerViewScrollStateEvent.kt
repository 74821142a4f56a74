package com.oblera.publishing.hermes.extensions

import androidx.recyclerview.widget.RecyclerView

/** A change of [recyclerView]'s scroll state to [newState] (a RecyclerView.SCROLL_STATE_* value). */
data class RecyclerViewScrollStateEvent(
    val recyclerView: RecyclerView,
    val newState: Int,
)
