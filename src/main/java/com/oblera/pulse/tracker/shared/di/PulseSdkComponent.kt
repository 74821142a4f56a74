/*
 * Wires the tracking SDK's object graph with kotlin-inject. Platform pieces arrive as constructor
 * arguments, and the generated subclass builds everything else from them: the HTTP client, Room
 * database builder, location, device info and preferences store. When callers read
 * identityProvider or pulseTracker, kotlin-inject resolves them by walking the providers below and
 * turning each Impl class into its interface through the bind properties. The database is the only
 * provider function carrying a scope, so all three DAOs come from one built PulseDatabase.
 * Transformations are grouped into legacy, web and custom lists before being handed together to
 * one Transformer.
 */
package com.oblera.pulse.tracker.shared.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.RoomDatabase

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger

import com.oblera.pulse.tracker.shared.CoroutineScopeProvider
import com.oblera.pulse.tracker.shared.LimitedBuffer
import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.PulseTracker
import com.oblera.pulse.tracker.shared.PulseTrackerImpl
import com.oblera.pulse.tracker.shared.SdkLogger
import com.oblera.pulse.tracker.shared.collector.CollectorRepository
import com.oblera.pulse.tracker.shared.collector.CollectorRepositoryImpl
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProvider
import com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProviderImpl
import com.oblera.pulse.tracker.shared.consents.ConsentsManager
import com.oblera.pulse.tracker.shared.consents.ConsentsManagerImpl
import com.oblera.pulse.tracker.shared.hasher.Ppid3ValuesProvider
import com.oblera.pulse.tracker.shared.hasher.Ppid3ValuesProviderImpl
import com.oblera.pulse.tracker.shared.hasher.PulseHasher
import com.oblera.pulse.tracker.shared.hasher.PulseHasherImpl
import com.oblera.pulse.tracker.shared.identification.IdentityProvider
import com.oblera.pulse.tracker.shared.identification.IdentityProviderImpl
import com.oblera.pulse.tracker.shared.identification.LegacyJweProvider
import com.oblera.pulse.tracker.shared.location.LocationProvider
import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import com.oblera.pulse.tracker.shared.storage.ConfigDao
import com.oblera.pulse.tracker.shared.storage.ConfigStorage
import com.oblera.pulse.tracker.shared.storage.ConfigStorageImpl
import com.oblera.pulse.tracker.shared.storage.EventDao
import com.oblera.pulse.tracker.shared.storage.EventStorage
import com.oblera.pulse.tracker.shared.storage.EventStorageImpl
import com.oblera.pulse.tracker.shared.storage.IdentityDao
import com.oblera.pulse.tracker.shared.storage.IdentityStorage
import com.oblera.pulse.tracker.shared.storage.IdentityStorageImpl
import com.oblera.pulse.tracker.shared.storage.PulseDatabase
import com.oblera.pulse.tracker.shared.transform.CustomTransformation
import com.oblera.pulse.tracker.shared.transform.Transformer
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.ActorTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.ConsentsTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.CreationDateTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.DeviceTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.IdTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.LocationTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.ProviderTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.SchemaTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.SessionTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.TrackerTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.tpaas.ConsentsTpaasWebTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.tpaas.CreatedAtTimeTpaasWebTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.tpaas.DeviceTpaasWebTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.tpaas.ProviderTpaasWebTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.tpaas.SessionTpaasWebTransformation
import com.oblera.pulse.tracker.shared.transform.transformations.tpaas.UserTpaasWebTransformation
import com.oblera.pulse.tracker.shared.utils.AdvertisingIdentifierProvider
import com.oblera.pulse.tracker.shared.utils.DeviceInfo
import com.oblera.pulse.tracker.shared.utils.TrackerProperties
import com.oblera.pulse.tracker.shared.utils.trackerProperties

import io.ktor.client.HttpClient

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

import me.tatarka.inject.annotations.Component
import me.tatarka.inject.annotations.Provides

@PulseSdkScope
@Component
@Suppress("SpellCheckingInspection", "FunctionName", "PropertyName", "VariableNaming")
abstract class PulseSdkComponent(
    @get:Provides internal val configEnvironment: ConfigEnvironment,
    @get:Provides internal val httpClient: HttpClient,
    @get:Provides internal val dbBuilder: RoomDatabase.Builder<PulseDatabase>,
    @get:Provides internal val locationProvider: LocationProvider,
    @get:Provides internal val advertisingVendors: List<AdvertisingVendor>,
    @get:Provides internal val deviceInfo: DeviceInfo,
    @get:Provides internal val pulseContext: PulseContext,
    @get:Provides internal val dataStore: DataStore<Preferences>,
    internal val advertisingIdProvider: (Logger) -> AdvertisingIdentifierProvider,
    @CustomTransformations @get:Provides internal val customTransformations: List<CustomTransformation>,
    @SendingInterval @get:Provides internal val eventSendingInterval: Duration? = null,
    @SendToPreEnabled @get:Provides internal val sendToPreEnabled: Boolean = false,
    internal val customLogWriter: LogWriter? = null,
    @get:Provides internal val legacyJweProvider: LegacyJweProvider? = null,
) {
    /**
     * Entry point the generated component implements by resolving the IdentityProviderImpl bind
     * declared below.
     */
    abstract val identityProvider: IdentityProvider

    /**
     * Entry point resolved through the PulseTrackerImpl bind declared below.
     */
    abstract val pulseTracker: PulseTracker

    /**
     * This provider is unscoped, so every consumer that injects Logger gets a new SdkLogger. All
     * of them share the same customLogWriter, which is null when the caller passed none.
     */
    @Provides
    internal fun provideLogger(): Logger =
        SdkLogger(
            customLogWriter = customLogWriter
        )

    /**
     * Applies the caller's factory to the injected Logger, so platform code builds its
     * advertising-ID provider without the component knowing the concrete type.
     */
    @Provides
    internal fun advertisingIdentifierProvider(logger: Logger): AdvertisingIdentifierProvider =
        advertisingIdProvider(logger)

    /**
     * Exposes the top-level trackerProperties value as an injectable binding.
     */
    @Provides
    internal fun trackerProperties(): TrackerProperties = trackerProperties

    /**
     * Anything depending on CoroutineScope gets the injected provider's scope property rather than
     * a scope created here.
     */
    @Provides
    internal fun coroutineScope(coroutineScopeProvider: CoroutineScopeProvider): CoroutineScope =
        coroutineScopeProvider.scope

    @PulseSdkScope
    @Provides
    internal fun pulseDB(): PulseDatabase = dbBuilder.build()

    /**
     * This provider is unscoped, so each consumer receives its own new buffer of (JSON event,
     * flag) pairs, built with no arguments.
     */
    @Provides
    internal fun buffer(): LimitedBuffer<Pair<JsonObject, Boolean>> =
        LimitedBuffer<Pair<JsonObject, Boolean>>()

    @Provides
    internal fun transformer(
        creationDateTransformation: CreationDateTransformation,
        idTransformation: IdTransformation,
        @CustomTransformations customTransformations: List<CustomTransformation>,
        deviceTransformation: DeviceTransformation,
        consentsTransformation: ConsentsTransformation,
        sessionTransformation: SessionTransformation,
        trackerTransformation: TrackerTransformation,
        actorTransformation: ActorTransformation,
        locationTransformation: LocationTransformation,
        providerTransformation: ProviderTransformation,
        schemaTransformation: SchemaTransformation,
        consentsTpaasWebTransformation: ConsentsTpaasWebTransformation,
        createdAtTimeTpaasWebTransformation: CreatedAtTimeTpaasWebTransformation,
        deviceTpaasWebTransformation: DeviceTpaasWebTransformation,
        providerTpaasWebTransformation: ProviderTpaasWebTransformation,
        sessionTpaasWebTransformation: SessionTpaasWebTransformation,
        userTpaasWebTransformation: UserTpaasWebTransformation,

    ): Transformer {
        // Custom transformations sit among these parameters but are kept out of this list. The
        // list order, from creation date through schema, is the sequence handed to Transformer.
        val legacyTransformations =
            listOf(
                creationDateTransformation,
                idTransformation,
                deviceTransformation,
                consentsTransformation,
                sessionTransformation,
                trackerTransformation,
                actorTransformation,
                locationTransformation,
                providerTransformation,
                schemaTransformation,
            )

        // This list's order differs from the parameter order (session comes before createdAt
        // here), so editing the list rather than the parameters is what changes the sequence
        // Transformer receives.
        val tpaasWebTransformation = listOf(
            consentsTpaasWebTransformation,
            sessionTpaasWebTransformation,
            createdAtTimeTpaasWebTransformation,
            deviceTpaasWebTransformation,
            providerTpaasWebTransformation,
            userTpaasWebTransformation,
        )

        // Arguments are positional: legacy list, then web list, then the custom list taken from
        // the qualified constructor value.
        return Transformer(legacyTransformations, tpaasWebTransformation, customTransformations)
    }

    // region Collector

    internal val CollectorRepositoryImpl.bind: CollectorRepository
        /**
         * Returns the receiver unchanged; kotlin-inject builds the CollectorRepositoryImpl and
         * hands it out wherever CollectorRepository is requested.
         */
        @Provides get() = this

    // endregion

    // region Configuration

    internal val S3ConfigurationProviderImpl.bind: S3ConfigurationProvider
        /**
         * Same pattern: a request for S3ConfigurationProvider yields the injected
         * S3ConfigurationProviderImpl.
         */
        @Provides get() = this

    /**
     * Each bind maps an injectable Impl to its interface, so consumers depend only on the
     * interface.
     */
    internal val ConsentsManagerImpl.bind: ConsentsManager
        @Provides get() = this

    // endregion

    // region Hasher

    internal val Ppid3ValuesProviderImpl.bind: Ppid3ValuesProvider
        /**
         * Both hasher interfaces are satisfied by returning their injected Impl receivers as-is.
         */
        @Provides get() = this

    internal val PulseHasherImpl.bind: PulseHasher
        @Provides get() = this

    // endregion

    // region identification

    internal val IdentityProviderImpl.bind: IdentityProvider
        /**
         * This bind is what satisfies the identityProvider entry point declared at the top of the
         * class.
         */
        @Provides get() = this

    // endregion

    // region tracker

    internal val PulseTrackerImpl.bind: PulseTracker
        /**
         * This bind satisfies the pulseTracker entry point the same way.
         */
        @Provides get() = this

    // endregion

    // region storage

    internal val ConfigStorageImpl.bindAsConfigStorage: ConfigStorage
        /**
         * Storage binds use a distinct property name per interface, and each still just returns
         * its receiver.
         */
        @Provides get() = this

    internal val EventStorageImpl.bindAsEventStorage: EventStorage
        @Provides get() = this

    internal val IdentityStorageImpl.bindAsIdentityStorage: IdentityStorage
        @Provides get() = this

    /**
     * DAO providers are unscoped getters on the scoped database, so every DAO reaches the single
     * PulseDatabase built by pulseDB.
     */
    @Provides
    internal fun eventsDao(pulseDatabase: PulseDatabase): EventDao = pulseDatabase.eventDao

    @Provides
    internal fun configDao(pulseDatabase: PulseDatabase): ConfigDao = pulseDatabase.configDao

    @Provides
    internal fun identityDao(pulseDatabase: PulseDatabase): IdentityDao = pulseDatabase.identityDao

    // endregion

    companion object
}
