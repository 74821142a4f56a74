/*
 * Builds a PulseSdkComponent from dependencies supplied by the caller, passing each argument
 * positionally to the component class's create function. Nothing is transformed on the way
 * through: the arguments passed to create appear in the same order as the parameters declared
 * here.
 */
package com.oblera.pulse.tracker.shared.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.RoomDatabase
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.tracker.shared.identification.LegacyJweProvider
import com.oblera.pulse.tracker.shared.location.LocationProvider
import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import com.oblera.pulse.tracker.shared.storage.PulseDatabase
import com.oblera.pulse.tracker.shared.transform.CustomTransformation
import com.oblera.pulse.tracker.shared.utils.AdvertisingIdentifierProvider
import com.oblera.pulse.tracker.shared.utils.DeviceInfo
import io.ktor.client.HttpClient
import kotlin.time.Duration
import me.tatarka.inject.annotations.KmpComponentCreate

/**
 * Because create receives its arguments by position, both lists must stay in the same order when
 * either changes. legacyJweProvider has no default but follows two defaulted parameters, so a
 * caller that leaves sendToPreEnabled or customLogWriter at their defaults must pass
 * legacyJweProvider by name.
 */
@KmpComponentCreate
fun PulseSdkComponent.Companion.createKmp(
    configEnvironment: ConfigEnvironment,
    httpClient: HttpClient,
    dbBuilder: RoomDatabase.Builder<PulseDatabase>,
    locationProvider: LocationProvider,
    advertisingVendors: List<AdvertisingVendor>,
    deviceInfo: DeviceInfo,
    pulseContext: PulseContext,
    dataStore: DataStore<Preferences>,
    advertisingIdProvider: (Logger) -> AdvertisingIdentifierProvider,
    customTransformations: List<CustomTransformation>,
    eventSendingInterval: Duration?,
    sendToPreEnabled: Boolean = false,
    customLogWriter: LogWriter? = null,
    legacyJweProvider: LegacyJweProvider?,
): PulseSdkComponent = PulseSdkComponent::class.create(
    configEnvironment,
    httpClient,
    dbBuilder,
    locationProvider,
    advertisingVendors,
    deviceInfo,
    pulseContext,
    dataStore,
    advertisingIdProvider,
    customTransformations,
    eventSendingInterval,
    sendToPreEnabled,
    customLogWriter,
    legacyJweProvider,
)
