/*
 * Adds subscription details in place to the actor object of a Pulse event, based on the
 * authenticator's determined auth status. A logged-out user leaves the actor untouched. A
 * logged-in subscriber gets a label and the list of allowed features, while a non-subscriber gets
 * only the label computed from an empty feature list.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.access.PulseSubscriptionLabelsProvider
import com.oblera.publishing.logger.Logger

class PulseActorTransformer(
    private val authenticator: Authenticator,
    private val subscriptionLabelsProvider: PulseSubscriptionLabelsProvider,
) {
    companion object {
        private const val TAG = "PulseActorTransformer"
    }

    /**
     * Any failure is caught and logged at debug level, so callers never see an exception; fields
     * set before the failure stay on the object.
     */
    suspend fun setActorSubscriptionName(originalObject: JsonObject) {
        try {
            // The actor is read before the auth check, so a payload without an object actor ends
            // in the catch block even for logged-out users.
            val actor = originalObject.get("actor").asJsonObject

            if (authenticator.getDeterminedAuthStatus() !is UserAuthStatus.LoggedIn) return

            // The cast is reached only after the LoggedIn check above has passed.
            when (val subscriptionStatus =
                (authenticator.getDeterminedAuthStatus() as UserAuthStatus.LoggedIn).user.subscriptionStatus
            ) {
                is UserSubscriptionStatus.Subscriber -> {
                    actor.set(
                        "subscriptionName",
                        subscriptionLabelsProvider.getPulseLabel(subscriptionStatus.allowedFeatures),
                    )
                    actor.set(
                        "productFeatures",
                        subscriptionStatus.allowedFeatures,
                    )
                }
                is UserSubscriptionStatus.NotSubscriber -> {
                    actor.set("subscriptionName", subscriptionLabelsProvider.getPulseLabel(emptyList()))
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG) { "Unable to parse Actor field with ex: $e" }
        }
    }
}
