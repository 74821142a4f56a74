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
import kotlin.reflect.KClass
import kotlin.time.Duration

/**
 * Ten-argument overload that passes its arguments by position to the generated
 * InjectPulseSdkComponent. The interval, pre-enable flag, log writer and JWE provider are not
 * passed, so the constructor's own handling of them applies. Any change to the constructor's
 * parameter order must be mirrored here.
 */
fun KClass<PulseSdkComponent>.create(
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
): PulseSdkComponent =
    InjectPulseSdkComponent(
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
    )

/**
 * Full overload, also passed by position. The nullable interval, log writer and JWE provider are
 * forwarded as given, null included, with no substitution in between.
 */
fun KClass<PulseSdkComponent>.create(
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
    sendToPreEnabled: Boolean,
    customLogWriter: LogWriter?,
    legacyJweProvider: LegacyJweProvider?,
): PulseSdkComponent =
    InjectPulseSdkComponent(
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
