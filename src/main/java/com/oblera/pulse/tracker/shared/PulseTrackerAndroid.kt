/*
 * Android entry point that assembles the shared tracking component from Android pieces and
 * forwards public calls to it. It builds them from a Context, OkHttp interceptors and a user
 * agent. Construction builds the shared component first, then an Android component layered on it,
 * then takes the shared tracker out of it. Init, consent, user and tracking calls go to that
 * tracker, WebView calls go to the Android component's web view helper, and the two flows come
 * from the shared identity provider.
 */
package com.oblera.pulse.tracker.shared

import android.content.Context
import android.webkit.WebView
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.tracker.shared.consents.Consents
import com.oblera.pulse.tracker.shared.di.PulseAndroidSdkComponent
import com.oblera.pulse.tracker.shared.di.PulseSdkComponent
import com.oblera.pulse.tracker.shared.di.create
import com.oblera.pulse.tracker.shared.di.createKmp
import com.oblera.pulse.tracker.shared.identification.LegacyJweProvider
import com.oblera.pulse.tracker.shared.location.AndroidLocationProvider
import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import com.oblera.pulse.tracker.shared.model.PulseUser
import com.oblera.pulse.tracker.shared.network.createOkHttpClient
import com.oblera.pulse.tracker.shared.storage.getDatabaseBuilder
import com.oblera.pulse.tracker.shared.transform.CustomTransformation
import com.oblera.pulse.tracker.shared.utils.AndroidAaidProvider
import com.oblera.pulse.tracker.shared.utils.AndroidPulseContextFactory
import com.oblera.pulse.tracker.shared.utils.getDeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject
import okhttp3.Interceptor
import kotlin.time.Duration

public class PulseTrackerAndroid(
    context: Context,
    configEnvironment: ConfigEnvironment,
    interceptors: List<Interceptor>,
    userAgent: String,
    clientId: String,
    applicationVersionCode: Int? = null,
    applicationVersionName: String? = null,
    applicationLabel: String? = null,
    productType: String? = null,
    productTag: String? = null,
    advertisingVendors: List<AdvertisingVendor>,
    customTransformations: List<CustomTransformation> = listOf(),
    eventSendingInterval: Duration? = null,
    sendToPreEnabled: Boolean = false,
    pulseSdkLogger: PulseSdkLogger? = null,
    legacyJweProvider: LegacyJweProvider? = null,
) {

    /**
     * These functions read the component on each call rather than at construction, so referring to
     * the property declared below them works.
     */
    public fun advertisingIdentifiersFlow(): Flow<AdvertisingIdentifiers?> = pulseTrackerComponent.identityProvider.advertisingIdentifiersFlow()
    public fun environmentIdFlow(): Flow<String?> = pulseTrackerComponent.identityProvider.environmentIdFlow()

    /**
     * Each Context-based argument becomes a platform implementation here: database builder,
     * location provider, data store, device info. The same clientId serves as the device info
     * applicationId and the context client id. A null pulseSdkLogger yields a null
     * customLogWriter. The advertising id provider is passed as a factory that receives a logger,
     * not as a ready instance.
     */
    private val pulseTrackerComponent: PulseSdkComponent = PulseSdkComponent.createKmp(
        configEnvironment = configEnvironment,
        httpClient = createOkHttpClient(interceptors, userAgent),
        dbBuilder = context.getDatabaseBuilder(),
        locationProvider = AndroidLocationProvider(context),
        advertisingVendors = advertisingVendors,
        deviceInfo = context.getDeviceInfo(
            applicationId = clientId,
            userAgent = userAgent,
        ),
        pulseContext = AndroidPulseContextFactory.create(
            context,
            clientId,
            applicationLabel,
            applicationVersionName,
            applicationVersionCode,
            productType,
            productTag,
        ),
        dataStore = context.createDataStore(),
        advertisingIdProvider = { logger -> AndroidAaidProvider(context, logger) },
        customTransformations = customTransformations,
        eventSendingInterval = eventSendingInterval,
        sendToPreEnabled = sendToPreEnabled,
        customLogWriter = pulseSdkLogger?.toLogWriter(),
        legacyJweProvider = legacyJweProvider,
    )

    /**
     * Built from pulseTrackerComponent, so it must stay declared after it: Kotlin initializes
     * properties in declaration order, and moving this line up would hand create a null component.
     */
    private val androidComponent: PulseAndroidSdkComponent = PulseAndroidSdkComponent::class.create(pulseTrackerComponent)
    /**
     * Same ordering rule applies: this reads the already built component.
     */
    private val pulseTracker: PulseTracker = pulseTrackerComponent.pulseTracker

    public fun init() {
        pulseTracker.init()
    }

    public fun onWebViewPageStarted(webView: WebView) {
        androidComponent.webViewHelper.onWebViewPageStarted(webView)
    }

    public fun setConsents(consents: Consents) {
        pulseTracker.setConsents(consents)
    }

    public fun setUser(user: PulseUser?) {
        pulseTracker.setUser(user)
    }

    /**
     * WebView setup goes through the Android-only component, not the shared tracker.
     */
    public fun setupWebView(webView: WebView) {
        androidComponent.webViewHelper.setupWebView(webView)
    }

    /**
     * Called through the PulseTracker interface, so isWebEvent takes its default false for every
     * event sent this way.
     */
    public suspend fun track(event: JsonObject) {
        pulseTracker.track(event)
    }
}
