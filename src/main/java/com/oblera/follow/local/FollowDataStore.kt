package com.oblera.follow.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** One store per file: a second DataStore on the same file would break the first. */
private val dataStores = ConcurrentHashMap<File, DataStore<Preferences>>()

/** The follow feature's preferences, in the app's files. */
internal fun Context.getDataStore(): DataStore<Preferences> =
    dataStores.computeIfAbsent(File(applicationContext.filesDir, "datastore/follow.preferences_pb")) { file ->
        PreferenceDataStoreFactory.create { file }
    }
