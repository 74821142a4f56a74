/*
 * Reads the environment id from a private SharedPreferences file, either once on demand or as a
 * flow that emits again each time its key changes. The flow turns a non-empty id into an sdrn id
 * and gives an empty string for a missing one.
 */
package com.oblera.publishing.hermes.pulse

import android.content.Context
import android.content.SharedPreferences
import com.oblera.publishing.hermes.core.network.tracking.EnvironmentIdProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The environment id that the Pulse tracker's identity service gave this installation, as the
 * tracker keeps it; empty until the tracker has identified itself.
 */
class PulseEnvironmentIdProvider @Inject constructor(
    @ApplicationContext context: Context,
) : EnvironmentIdProvider {
    /**
     * The file is opened once for each instance. MODE_PRIVATE keeps it to this app.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A missing key gives null, and orEmpty turns that into an empty string.
     */
    override fun environmentId(): String = preferences.getString(KEY_ENVIRONMENT_ID, null).orEmpty()

    override fun formattedEnvironmentId(): Flow<String> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_ENVIRONMENT_ID) trySend(formatted())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The current value is sent after the listener is registered, so a change made between the
        // two is still caught. distinctUntilChanged drops the repeat this can cause.
        send(formatted())
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /**
     * For example, the id "abc" gives "sdrn:oblera:environment:abc". An empty id stays empty and
     * never becomes a bare prefix.
     */
    private fun formatted(): String = environmentId().takeIf { it.isNotEmpty() }?.let { "$SDRN_PREFIX$it" }.orEmpty()

    private companion object {
        const val PREFERENCES = "pulse_environment"
        const val KEY_ENVIRONMENT_ID = "environment_id"
        const val SDRN_PREFIX = "sdrn:oblera:environment:"
    }
}
