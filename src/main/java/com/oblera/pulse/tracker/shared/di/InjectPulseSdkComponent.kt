/*
 * Builds the Pulse SDK object graph. Each dependency is a getter that builds its object on demand
 * from the constructor inputs and other getters, so nothing is created until pulseTracker or
 * identityProvider is first read. Getters that go through _scoped cache one instance per component
 * under a class-name key, so the database, event storage, consents, session and identity objects
 * are shared by all readers. The other getters build a fresh object on each read. The two create
 * extensions pick the full or the shorter constructor.
 */
package com.oblera.pulse.tracker.shared.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.RoomDatabase

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger

import com.oblera.pulse.tracker.shared.CoroutineScopeProvider
import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.PulseTracker
import com.oblera.pulse.tracker.shared.PulseTrackerImpl
import com.oblera.pulse.tracker.shared.collector.CollectorRepositoryImpl
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProvider
import com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProviderImpl
import com.oblera.pulse.tracker.shared.consents.ConsentsManager
import com.oblera.pulse.tracker.shared.consents.ConsentsManagerImpl
import com.oblera.pulse.tracker.shared.hasher.Ppid3ValuesProviderImpl
import com.oblera.pulse.tracker.shared.hasher.PulseHasherImpl
import com.oblera.pulse.tracker.shared.identification.IdentityProvider
import com.oblera.pulse.tracker.shared.identification.IdentityProviderImpl
import com.oblera.pulse.tracker.shared.identification.LegacyJweProvider
import com.oblera.pulse.tracker.shared.location.LocationProvider
import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import com.oblera.pulse.tracker.shared.processing.Chunker
import com.oblera.pulse.tracker.shared.processing.DuplicateFilter
import com.oblera.pulse.tracker.shared.processing.EventProcessor
import com.oblera.pulse.tracker.shared.session.SessionManager
import com.oblera.pulse.tracker.shared.storage.ConfigStorageImpl
import com.oblera.pulse.tracker.shared.storage.EventStorage
import com.oblera.pulse.tracker.shared.storage.EventStorageImpl
import com.oblera.pulse.tracker.shared.storage.IdentityStorageImpl
import com.oblera.pulse.tracker.shared.storage.PulseDatabase
import com.oblera.pulse.tracker.shared.transform.CustomTransformation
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

import io.ktor.client.HttpClient

import kotlin.reflect.KClass
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope

import me.tatarka.inject.internal.LazyMap
import me.tatarka.inject.internal.ScopedComponent

/**
 * Supplies every getter of the component. Constructor arguments go straight to PulseSdkComponent,
 * and the getters read them back as inherited members such as httpClient, pulseContext and
 * dataStore.
 */
internal class InjectPulseSdkComponent :
	PulseSdkComponent,
	ScopedComponent
{
    // Full form that also takes the four optional settings. Nulls are passed on unchanged, so
    // PulseSdkComponent decides what a null interval, log writer or JWE provider means.
    constructor(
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
        legacyJweProvider: LegacyJweProvider?
    ) :
	super(
		configEnvironment = configEnvironment,
		httpClient = httpClient,
		dbBuilder = dbBuilder,
		locationProvider = locationProvider,
		advertisingVendors = advertisingVendors,
		deviceInfo = deviceInfo,
		pulseContext = pulseContext,
		dataStore = dataStore,
		advertisingIdProvider = advertisingIdProvider,
		customTransformations = customTransformations,
		eventSendingInterval = eventSendingInterval,
		sendToPreEnabled = sendToPreEnabled,
		customLogWriter = customLogWriter,
		legacyJweProvider = legacyJweProvider,
		)

    // Leaves the remaining settings to the defaults of PulseSdkComponent
    constructor(
        configEnvironment: ConfigEnvironment,
        httpClient: HttpClient,
        dbBuilder: RoomDatabase.Builder<PulseDatabase>,
        locationProvider: LocationProvider,
        advertisingVendors: List<AdvertisingVendor>,
        deviceInfo: DeviceInfo,
        pulseContext: PulseContext,
        dataStore: DataStore<Preferences>,
        advertisingIdProvider: (Logger) -> AdvertisingIdentifierProvider,
        customTransformations: List<CustomTransformation>
    ) :
	super(
		configEnvironment = configEnvironment,
		httpClient = httpClient,
		dbBuilder = dbBuilder,
		locationProvider = locationProvider,
		advertisingVendors = advertisingVendors,
		deviceInfo = deviceInfo,
		pulseContext = pulseContext,
		dataStore = dataStore,
		advertisingIdProvider = advertisingIdProvider,
		customTransformations = customTransformations,
		)

	// Per-component cache behind every scoped getter. Keys are fully qualified class names, so two
	// getters with the same key would share one instance. As a field initializer it is set only
	// after the super constructor returns.
	override val _scoped: LazyMap = LazyMap()  

    
    // Not cached, but read only inside the identityProvider factory, so in practice it is built
    // once, over the shared database.
    private val identityStorage get() = IdentityStorageImpl(identityDao(pulseDatabase)).bindAsIdentityStorage
    
    // One SessionManager per component, handed to the tracker and to the three session
    // transformations so they all see the same session.
    private val sessionManager: SessionManager get() = _scoped.get("com.oblera.pulse.tracker.shared.session.SessionManager") { SessionManager() } 
    
    // Not cached. Each read builds a new PulseTrackerImpl with its own EventProcessor,
    // DuplicateFilter, Chunker, collector repository, transformer and buffer, while identity,
    // event storage, consents and session come from the cache. The same eventStorage goes to both
    // the tracker and its processor. Transformations reach transformer in this order: the legacy
    // ones, with customTransformations between IdTransformation and DeviceTransformation, then the
    // six Tpaas web ones.
    override val pulseTracker: PulseTracker get() = PulseTrackerImpl(identityProvider, eventStorage, EventProcessor(eventStorage, collectorRepository, coroutineScope, DuplicateFilter(), Chunker(), eventSendingInterval, sendToPreEnabled), consentsManager, sessionManager, transformer(CreationDateTransformation(), IdTransformation(), customTransformations, DeviceTransformation(identityProvider, deviceInfo), ConsentsTransformation(consentsManager), SessionTransformation(sessionManager), TrackerTransformation(trackerProperties()), ActorTransformation(identityProvider), LocationTransformation(locationProvider), ProviderTransformation(pulseContext), SchemaTransformation(), ConsentsTpaasWebTransformation(consentsManager), CreatedAtTimeTpaasWebTransformation(sessionManager), DeviceTpaasWebTransformation(identityProvider), ProviderTpaasWebTransformation(pulseContext), SessionTpaasWebTransformation(sessionManager), UserTpaasWebTransformation(identityProvider)), buffer(), provideLogger()).bind 
 
	// Cached, and built on first read from the shared database's events DAO.
	private val eventStorage: EventStorage get() = _scoped.get("com.oblera.pulse.tracker.shared.storage.EventStorageImpl") { EventStorageImpl(eventsDao(pulseDatabase), provideLogger()) }.bindAsEventStorage 
	// Cached, so the tracker, the identity provider and both consents transformations hold one
	// ConsentsManagerImpl, and a value set on it is seen by all of them.
	private val consentsManager: ConsentsManager get() = _scoped.get("com.oblera.pulse.tracker.shared.consents.ConsentsManagerImpl") { ConsentsManagerImpl(provideLogger()) }.bind 
	// Not cached. Only the pulseTracker getter reads it, so each tracker build gets its own
	// repository over the shared configuration provider and HTTP client.
	private val collectorRepository get() = CollectorRepositoryImpl(s3ConfigurationProvider, httpClient, provideLogger()).bind 
	// Cached. The first read pulls in the configuration provider, identity storage and
	// ppid3ValuesProvider, and keeps the coroutine scope and advertising identifier provider it
	// got at that moment for the life of the component.
	override val identityProvider: IdentityProvider get() = _scoped.get("com.oblera.pulse.tracker.shared.identification.IdentityProviderImpl") { IdentityProviderImpl(s3ConfigurationProvider, httpClient, pulseContext, advertisingVendors, consentsManager, coroutineScope, identityStorage, ppid3ValuesProvider, provideLogger(), advertisingIdentifierProvider(provideLogger()), trackerProperties(), legacyJweProvider) }.bind 
	// One database per component. pulseDB() runs only on the first read, and the events, identity
	// and config DAOs all come from it.
	private val pulseDatabase: PulseDatabase get() = _scoped.get("com.oblera.pulse.tracker.shared.storage.PulseDatabase") { pulseDB() } 
	private val ppid3ValuesProvider get() = _scoped.get("com.oblera.pulse.tracker.shared.hasher.Ppid3ValuesProviderImpl") { Ppid3ValuesProviderImpl(pulseHasher, dataStore, provideLogger()) }.bind 
	// Not cached: every read calls coroutineScope with a new CoroutineScopeProvider.
	// identityProvider keeps the result from its first build, while each tracker build asks again.
	private val coroutineScope: CoroutineScope get() = coroutineScope(CoroutineScopeProvider()) 
	private val pulseHasher get() = _scoped.get("com.oblera.pulse.tracker.shared.hasher.PulseHasherImpl") { PulseHasherImpl(httpClient, configEnvironment) }.bind 
	// Cached and shared by identityProvider and every collector repository. It is built with
	// configStorage, so configuration storage lives in the same database.
	private val s3ConfigurationProvider: S3ConfigurationProvider get() = _scoped.get("com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProviderImpl") { S3ConfigurationProviderImpl(configEnvironment, httpClient, configStorage = configStorage, logger = provideLogger()) }.bind 
	private val configStorage get() = _scoped.get("com.oblera.pulse.tracker.shared.storage.ConfigStorageImpl") { ConfigStorageImpl(configDao(pulseDatabase)) }.bindAsConfigStorage 

}

/**
 * Short entry point, called as PulseSdkComponent::class.create(...). It returns the component
 * typed as PulseSdkComponent, keeps the internal class hidden, and leaves the four optional
 * settings to their defaults.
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
 * Full entry point matching the first constructor. Arguments are passed by position, so their
 * order must stay aligned with that constructor's parameters.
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
