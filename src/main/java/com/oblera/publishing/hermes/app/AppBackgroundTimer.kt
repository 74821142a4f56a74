/*
 * Stores the moment the app goes to the background and later runs a listener only if more than the
 * interval has passed since then; every check clears the stored time, so each check needs a fresh
 * onAppInBackground call to fire.
 */
package com.oblera.publishing.hermes.app

import com.oblera.publishing.common.DateTimeProvider

class AppBackgroundTimer(private val timeProvider: DateTimeProvider) {
    private var backgroundTimeMillis: Long? = null
    
    fun onAppInBackground() {
        backgroundTimeMillis = timeProvider.currentTimeMillis()
    }
    
    fun doIfBackgroundTimeExceeded(listener: () -> Unit) {
        if (isTimeExceeded()) {
            listener()
        }
        resetBackgroundTimer()
    }

    private fun resetBackgroundTimer() {
        backgroundTimeMillis = null
    }
    
    private fun isTimeExceeded(): Boolean {
        return backgroundTimeMillis?.let { timeMillis ->
            val timeSinceInBackground = timeProvider.currentTimeMillis() - timeMillis
            // The comparison is strict: exactly 1,200,000 ms elapsed does not trigger the
            // listener.
            timeSinceInBackground > BACKGROUND_TIME_INTERVAL
        } ?: false
    }
    
    companion object {
        private const val BACKGROUND_TIME_INTERVAL = 1200000L // 20 min
    }
}
