/*
 * Starts and binds the in-process playback notification service, and stops all player playbacks
 * when the app's task is removed or the connection drops. Construction starts the service, then
 * waits for its static started flag before binding on the main thread. Once connected, this object
 * registers itself as the service's task-removed listener.
 */
package io.oblera.svp.player.exo.manager.service

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.oblera.publishing.logger.logger

import io.oblera.svp.player.exo.manager.PlayerManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaNotificationConnector(
    context: Context,
    private val playerManager: PlayerManager
) : ContextWrapper(context.applicationContext), MediaPlaybackNotificationService.OnTaskRemovedListener {
    /**
     * Set in onServiceConnected and stays null until binding completes; a disconnect does not
     * reset it.
     */
    private var _mediaPlaybackNotificationService: MediaPlaybackNotificationService? = null

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast holds because the service's onBind returns its LocalBinder in the same
            // process.
            val binder = service as MediaPlaybackNotificationService.LocalBinder
            _mediaPlaybackNotificationService = binder.getService()
            // Registers the connector, not the anonymous connection object, so the service's task
            // removal reaches cleanUpPlaybacks.
            binder.getService().addOnTaskRemovedListener(this@MediaNotificationConnector)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            cleanUpPlaybacks()
        }
    }

    init {
        val intent = Intent(this, MediaPlaybackNotificationService::class.java)
        // Start the service, not only bind to it.
        startService(intent)
        // Wait until the service reports it has started, then bind to it on the main thread.
        val lifeCycleScope = ProcessLifecycleOwner.get().lifecycle.coroutineScope
        // Runs on Default in the process lifecycle scope because the loop below spins without
        // suspending until onStartCommand sets started.
        lifeCycleScope.launch(Dispatchers.Default) {
            while (MediaPlaybackNotificationService.started.not());
            delay(30)
            withContext(Dispatchers.Main) {
                // Bind to it as well.
                bindService(intent, connection, BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * The bound service, or null until the connection has been established.
     */
    val service: MediaPlaybackNotificationService?
        get() = _mediaPlaybackNotificationService

    override fun onTaskRemoved(rootIntent: Intent?) {
        logger.d { "onTaskRemoved" }
        cleanUpPlaybacks()
    }

    /**
     * Both a task removal and a service disconnect end here: clear global state, pause every
     * playback, then clear sessions.
     */
    internal fun cleanUpPlaybacks() {
        playerManager.clearGlobal()
        playerManager.pauseAllPlaybacks()
        playerManager.clearAllSessions()
    }
}
