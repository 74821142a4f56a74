/*
 * Creates the SDK's Preferences DataStore in a file under the app's files directory.
 */
package com.oblera.pulse.tracker.shared

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * DataStore allows only one active instance per file in a process, so the result must be created
 * once and shared.
 */
internal fun Context.createDataStore(): DataStore<Preferences> =
    PreferenceDataStoreFactory.create { File(filesDir, "datastore/pulse_sdk.preferences_pb") }
