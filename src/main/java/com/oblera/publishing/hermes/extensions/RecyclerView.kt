/*
 * RecyclerView helpers: one exposes scroll-state changes as a Flow, the other reports whether the
 * list shows its first item in full.
 */
package com.oblera.publishing.hermes.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun RecyclerView.scrollEventsFlow(): Flow<RecyclerViewScrollStateEvent> =
    callbackFlow<RecyclerViewScrollStateEvent> {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // trySend does not suspend; it drops the event if the channel cannot accept it.
                trySend(RecyclerViewScrollStateEvent(recyclerView, newState))
            }
        }
        addOnScrollListener(listener)

        // Keeps the listener attached until the collector cancels, then detaches it.
        awaitClose { removeOnScrollListener(listener) }
    }

fun RecyclerView.isFirstItemCompletelyVisible(): Boolean {
    // Any layout manager that is not a LinearLayoutManager yields false.
    val layoutManager =
        layoutManager as? LinearLayoutManager ?: return false

    return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
}
