package com.oblera.publishing.hermes.ui.common.view

import android.os.SystemClock
import android.view.View

/** A click listener that takes one click and ignores the clicks that follow within [interval] ms. */
class OnSingleClickListener(
    private val interval: Long = DEFAULT_INTERVAL,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < interval) return
        lastClick = now
        onClick.invoke(view)
    }

    companion object {
        private const val DEFAULT_INTERVAL = 600L

        fun wrap(onClick: (View) -> Unit): View.OnClickListener = OnSingleClickListener(onClick = onClick)
    }
}
