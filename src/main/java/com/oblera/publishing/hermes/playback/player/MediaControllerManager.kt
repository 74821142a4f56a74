package com.oblera.publishing.hermes.playback.player

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.oblera.publishing.hermes.playback.service.PlaybackService
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the MediaController connected to the app's playback session, null while none is. The
 * first use starts [PlaybackService], which hands its session over through [connect].
 */
@Singleton
class MediaControllerManager @Inject constructor(@ApplicationContext private val context: Context) {

    private val controller = MutableStateFlow<MediaController?>(null)

    val controllerFlow: StateFlow<MediaController?> = controller

    /** The same controller, as the mega player reads it. */
    val mediaController: StateFlow<MediaController?>
        get() = controllerFlow

    init {
        try {
            context.startService(Intent(context, PlaybackService::class.java))
        } catch (exception: IllegalStateException) {
            // Not allowed while the app is in the background; the next start of the app tries again.
            Logger.e(TAG, exception) { "The playback service could not start" }
        }
    }

    /** Connects a controller to the session of the service that has just started. */
    fun connect(token: SessionToken) {
        val future = MediaController.Builder(context, token)
            .setApplicationLooper(Looper.getMainLooper())
            .setListener(object : MediaController.Listener {
                override fun onDisconnected(mediaController: MediaController) {
                    controller.value = null
                }
            })
            .buildAsync()
        future.addListener({
            controller.value = try {
                future.get()
            } catch (exception: Exception) {
                Logger.e(TAG, exception) { "No connection to the playback session" }
                null
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private companion object {
        const val TAG = "MediaControllerManager"
    }
}
