package io.oblera.svp.player.exo.manager.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.oblera.publishing.logger.logger

class MediaPlaybackNotificationService : Service() {
    private val binder = LocalBinder()
    /**
     * A set, so adding the same listener twice still notifies it once.
     */
    private val onTaskRemovedListeners = mutableSetOf<OnTaskRemovedListener>()

    companion object {
        // Set by onStartCommand and polled by MediaNotificationConnector before binding; nothing
        // here resets it to false.
        internal var started = false
    }

    interface OnTaskRemovedListener {
        fun onTaskRemoved(rootIntent: Intent?)
    }

    override fun onBind(intent: Intent): IBinder {
        logger.d { "onBind" }
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.d { "onStartCommand" }
        started = true
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        logger.d { "onTaskRemoved" }
        // Listeners run first, while the service is still alive and bound.
        for (l in onTaskRemovedListeners) {
            l.onTaskRemoved(rootIntent)
        }
        // Removes the notification, then ends the started state; the service is destroyed once no
        // client stays bound.
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        logger.v { "onDestroy" }
        super.onDestroy()
    }

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaPlaybackNotificationService {
            // Return this instance so clients can call public methods
            return this@MediaPlaybackNotificationService
        }
    }

    fun addOnTaskRemovedListener(listener: OnTaskRemovedListener) {
        onTaskRemovedListeners.add(listener)
    }
}
