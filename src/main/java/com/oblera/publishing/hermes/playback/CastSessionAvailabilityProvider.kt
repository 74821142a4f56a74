/*
 * Reports as a Flow whether a Cast session is connected. Each collection looks up the shared
 * CastContext, emits its current state, and then emits on every state change until the collector
 * stops, when the listener is removed. If the lookup throws, the failure is logged and the flow
 * emits false and stays open. distinctUntilChanged drops repeats.
 */
package com.oblera.publishing.hermes.playback

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import javax.inject.Inject

/**
 * Whether a Cast session is connected. Without the Cast framework (no Google Play services on the
 * device) there is never one.
 */
class CastSessionAvailabilityProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun isCastSessionAvailable(): Flow<Boolean> = callbackFlow {
        val castContext = try {
            CastContext.getSharedInstance(context)
        } catch (exception: Exception) {
            Logger.i(TAG) { "No Cast framework: ${exception.message}" }
            null
        }
        if (castContext == null) {
            trySend(false)
            awaitClose()
            return@callbackFlow
        }
        val listener = CastStateListener { state -> trySend(state == CastState.CONNECTED) }
        // The current state is sent before the listener is added, so a collector gets a value even
        // if the state never changes.
        trySend(castContext.castState == CastState.CONNECTED)
        castContext.addCastStateListener(listener)
        awaitClose { castContext.removeCastStateListener(listener) }
    }.distinctUntilChanged()

    private companion object {
        const val TAG = "CastSessionAvailability"
    }
}
