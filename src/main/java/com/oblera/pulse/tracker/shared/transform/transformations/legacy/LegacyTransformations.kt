/*
 * Fills in legacy-schema events from the SDK's providers: the session, identity, consents,
 * location, device and product settings. Each step writes its own top-level key, through getOrPut
 * or fillObject, so a value the event already holds is kept. Because no two steps write the same
 * key, the order in which they run does not change the result.
 */
package com.oblera.pulse.tracker.shared.transform.transformations.legacy

import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.consents.Consents
import com.oblera.pulse.tracker.shared.consents.ConsentsManager
import com.oblera.pulse.tracker.shared.identification.IdentityProvider
import com.oblera.pulse.tracker.shared.location.LocationProvider
import com.oblera.pulse.tracker.shared.session.SessionManager
import com.oblera.pulse.tracker.shared.transform.Transformation
import com.oblera.pulse.tracker.shared.transform.fillObject
import com.oblera.pulse.tracker.shared.transform.isoTime
import com.oblera.pulse.tracker.shared.utils.DeviceInfo
import com.oblera.pulse.tracker.shared.utils.TrackerProperties
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import me.tatarka.inject.annotations.Inject

// The SDK's steps for legacy-schema events. Each fills in its part; what the event already holds stays.

@Inject
internal class CreationDateTransformation : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // A creationDate sent by the caller stays; otherwise it is the current UTC time, so 0 ms
        // would give "1970-01-01T00:00:00.000Z".
        event.getOrPut("creationDate") { JsonPrimitive(isoTime(System.currentTimeMillis())) }
    }
}

@Inject
internal class IdTransformation : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // A random UUID is added only when the event has no @id.
        event.getOrPut("@id") { JsonPrimitive(UUID.randomUUID().toString()) }
    }
}

@Inject
internal class DeviceTransformation(
    private val identityProvider: IdentityProvider,
    private val deviceInfo: DeviceInfo,
) : Transformation {
    /**
     * fillObject skips null values, so an environment id or JWE id the provider does not have yet
     * is left out; a 1080 by 2400 screen gives screenSize "1080x2400".
     */
    override fun transform(event: MutableMap<String, JsonElement>) = event.fillObject(
        "device",
        mapOf(
            "@type" to "Device",
            "environmentId" to identityProvider.environmentIdFlow().value,
            "jweIds" to identityProvider.jweIdFlow().value,
            "osType" to "Android",
            "osVersion" to deviceInfo.osVersion,
            "deviceModel" to deviceInfo.deviceModel,
            "userAgent" to deviceInfo.userAgent,
            "screenSize" to "${deviceInfo.screenWidth}x${deviceInfo.screenHeight}",
        ),
    )
}

@Inject
internal class ConsentsTransformation(private val consentsManager: ConsentsManager) : Transformation {
    /**
     * The consents are read again for each event, so a change takes effect on the next event
     * transformed.
     */
    override fun transform(event: MutableMap<String, JsonElement>) =
        event.fillObject("consents", consentsManager.getCurrentConsents().toJsonFields())
}

/** The consents as the events carry them: a status per purpose, and the source. */
internal fun Consents.toJsonFields(): Map<String, Any?> = mapOf(
    "source" to source,
    "purposes" to buildJsonObject {
        // Each purpose becomes an object holding its status enum's name in lower case, at
        // purposes.<purpose>.status; a null source is skipped by fillObject.
        listOf("analytics" to analytics, "marketing" to marketing, "advertising" to advertising, "personalisation" to personalisation)
            .forEach { (purpose, status) -> put(purpose, buildJsonObject { put("status", JsonPrimitive(status.name.lowercase())) }) }
    },
)

@Inject
internal class SessionTransformation(private val sessionManager: SessionManager) : Transformation {
    // The current session is read under SessionManager's lock; this step does not mark activity,
    // so it never starts a new session.
    override fun transform(event: MutableMap<String, JsonElement>) = sessionManager.currentSession().let {
        event.fillObject("session", mapOf("@id" to it.id, "startTime" to isoTime(it.startTime)))
    }
}

@Inject
internal class TrackerTransformation(private val trackerProperties: TrackerProperties) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) = event.fillObject(
        "tracker",
        mapOf("type" to trackerProperties.trackerType, "name" to trackerProperties.trackerName, "version" to trackerProperties.versionName),
    )
}

@Inject
internal class ActorTransformation(private val identityProvider: IdentityProvider) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // No actor is written for a logged-out user; @id prefers the SDRN id, so a user "42"
        // without one gets @id "42".
        identityProvider.getUser()?.let { user ->
            event.fillObject("actor", mapOf("@id" to (user.sdrnUserId ?: user.userId), "userId" to user.userId))
        }
    }
}

@Inject
internal class LocationTransformation(private val locationProvider: LocationProvider) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // No location object when the provider has none; latitude, longitude and accuracy go in as
        // JSON numbers.
        locationProvider.getLocation()?.let {
            event.fillObject("location", mapOf("latitude" to it.latitude, "longitude" to it.longitude, "accuracy" to it.accuracy))
        }
    }
}

@Inject
internal class ProviderTransformation(private val pulseContext: PulseContext) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) = event.fillObject(
        "provider",
        mapOf(
            "@id" to "sdrn:${pulseContext.clientId}",
            "productType" to pulseContext.productType,
            "product" to pulseContext.product,
            "productTag" to pulseContext.productTag,
            "appVersion" to pulseContext.appVersionName,
        ),
    )
}

@Inject
internal class SchemaTransformation : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // The default schema is added only when the event names none.
        event.getOrPut("schema") { JsonPrimitive(DEFAULT_SCHEMA) }
    }

    companion object {
        const val DEFAULT_SCHEMA = "http://schema.pulse.example/events/engagement-event.json"
    }
}
