/*
 * Sets the event's `provider.productType` from the configured device type, then sets the actor
 * subscription name and the `isWebEvent` flag on the same JSON object. If the provider object is
 * missing or is not a JSON object, the error is logged and the event passes through unchanged. The
 * `finally` block still applies the actor and flag in that case.
 */
package com.oblera.publishing.hermes.pulse.transformations

import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.pulse.PulseActorTransformer
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.logger.Logger

internal class PulseCommonWebTransformationAfter(
    private val pulseActorTransformer: PulseActorTransformer,
    private val deviceType: DeviceType,
) : PulseTransformationAfter {

    override suspend fun transformAfter(jsonObjectWithEvent: JsonObjectWithEvent): JsonObjectWithEvent =
        try {
            // If `provider` is absent, Gson's `get` returns null and `asJsonObject` fails, and a
            // non-object value throws as well; the catch below absorbs both.
            jsonObjectWithEvent.jsonObject.get("provider").asJsonObject[PRODUCT_TYPE] =
                when (deviceType) {
                    // This `when` has no `else`, so adding a new `DeviceType` requires a new
                    // branch here. TV events are reported with the phone value.
                    DeviceType.PHONE, DeviceType.TV -> PRODUCT_ANDROID_APP_VALUE
                    DeviceType.TABLET -> PRODUCT_ANDROID_TABLET_APP_VALUE
                }
            jsonObjectWithEvent
        } catch (e: Exception) {
            Logger.e(TAG) { "Unable to parse provider object $e" }
            jsonObjectWithEvent
        } finally {
            // Actor and web-event flag are applied even when the provider object could not be updated
            pulseActorTransformer.setActorSubscriptionName(jsonObjectWithEvent.jsonObject)
            // The JSON object is mutated in place after the returned value is chosen, so the
            // caller still sees this flag.
            jsonObjectWithEvent.jsonObject["isWebEvent"] = true
        }

    companion object {
        private const val PRODUCT_TYPE = "productType"
        private const val PRODUCT_ANDROID_TABLET_APP_VALUE = "AndroidTabletApp"
        private const val PRODUCT_ANDROID_APP_VALUE = "AndroidApp"
        private val TAG = PulseCommonWebTransformationAfter::class.java.simpleName
    }
}
