/*
 * Checks that PulseCommonWebTransformationAfter completes a web page's Pulse JSON with app-side
 * data. It sets provider.productType from the device type and asks PulseActorTransformer to write
 * the user's subscription into actor. It also adds isWebEvent. Each case builds a transformation
 * from a stub Authenticator with a fixed status and two access products. The case then parses a
 * minimal event, runs transformAfter and reads fields of the returned JSON.
 */
package com.oblera.publishing.hermes.pulse.transformations

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.access.CommonPulseSubscriptionLabelsProvider
import com.oblera.publishing.hermes.auth.access.model.AccessProduct
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.pulse.PulseActorTransformer
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseEvent
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A web page's Pulse event gets the app's product type, the user's subscription and the web-event flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PulseCommonWebTransformationAfterTest {

    /**
     * Two products, only the second with a Pulse label. The subscriber test expects the second
     * one's label as the subscription name.
     */
    private val products = listOf(
        AccessProduct("sa-digital", priority = 1, subscriptionLabel = "Digital", pulseLabel = null),
        AccessProduct("sa-plus", priority = 2, subscriptionLabel = "Plus", pulseLabel = "SA Plus"),
    )

    /**
     * Builds the whole chain for one status and device type and returns only the transformed JSON.
     */
    private fun transform(status: UserAuthStatus, deviceType: DeviceType, event: String): JsonObject {
        // Both the deprecated property and the observed flow give the same fixed status, so the
        // result doesn't depend on which one the transformer reads. clearSession does nothing.
        val authenticator = object : Authenticator {
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus = status
            override fun observeAuthStatus() = flowOf(status)
            override fun clearSession() {}
        }
        val transformation = PulseCommonWebTransformationAfter(
            PulseActorTransformer(authenticator, CommonPulseSubscriptionLabelsProvider(products)),
            deviceType,
        )
        val json = JsonParser.parseString(event).asJsonObject
        // An empty anonymous PulseEvent travels with the JSON, and only the returned jsonObject is
        // checked. runBlocking runs the call in a coroutine and returns its result on the test
        // thread.
        return runBlocking { transformation.transformAfter(JsonObjectWithEvent(object : PulseEvent {}, json)).jsonObject }
    }

    /**
     * A logged-in user whose fields are fixed apart from the subscription status.
     */
    private fun user(status: UserSubscriptionStatus) =
        UserAuthStatus.LoggedIn(HermesUser("Kari", "123", "uuid-1", "kari@sa.example", status, null))

    @Test
    fun `a subscriber's event on a tablet names the best product and its features`() {
        val event = transform(
            user(UserSubscriptionStatus.Subscriber(listOf("sa-digital", "sa-plus"))),
            DeviceType.TABLET,
            """{"provider":{"id":"sa"},"actor":{"@id":"sdrn:sa:user:123"}}""",
        )
        // A tablet gives "AndroidTabletApp", while a phone gives "AndroidApp", as the logged-out
        // case shows.
        assertEquals("AndroidTabletApp", event["provider"].asJsonObject["productType"].asString)
        assertEquals("SA Plus", event["actor"].asJsonObject["subscriptionName"].asString)
        assertEquals(2, event["actor"].asJsonObject["productFeatures"].asJsonArray.size())
        // isWebEvent is added as true in every case.
        assertEquals(true, event["isWebEvent"].asBoolean)
    }

    /**
     * An event with no provider object still gets its actor filled in.
     */
    @Test
    fun `without a provider the actor is still set, a non-subscriber gets no features, a logged-out user no subscription`() {
        val notSubscriber = transform(user(UserSubscriptionStatus.NotSubscriber), DeviceType.TV, """{"actor":{}}""")
        // A logged-in non-subscriber gets an empty subscription name and no productFeatures key.
        assertEquals("", notSubscriber["actor"].asJsonObject["subscriptionName"].asString)
        assertFalse(notSubscriber["actor"].asJsonObject.has("productFeatures"))
        assertEquals(true, notSubscriber["isWebEvent"].asBoolean)

        val loggedOut = transform(UserAuthStatus.LoggedOut, DeviceType.PHONE, """{"provider":{},"actor":{}}""")
        assertEquals("AndroidApp", loggedOut["provider"].asJsonObject["productType"].asString)
        // A logged-out user gets no subscriptionName key at all, unlike the non-subscriber's empty
        // string.
        assertFalse(loggedOut["actor"].asJsonObject.has("subscriptionName"))
    }
}
