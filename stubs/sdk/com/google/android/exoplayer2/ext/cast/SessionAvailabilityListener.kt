// Stand-in for ExoPlayer 2's Cast extension (exoplayer extension-cast), which no registry here serves.
package com.google.android.exoplayer2.ext.cast

/** Told when a Cast session starts or ends. */
interface SessionAvailabilityListener {
    fun onCastSessionAvailable()

    fun onCastSessionUnavailable()
}
