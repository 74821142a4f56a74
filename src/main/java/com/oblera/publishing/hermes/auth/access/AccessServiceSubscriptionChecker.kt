/*
 * Asks the access service whether the current user is entitled to the configured products and
 * turns the answer into a subscription status. A successful response whose body has entitled set
 * yields Subscriber with its allowed features; a non-entitled body or a 4xx code yields
 * NotSubscriber; anything else falls back to the cached status.
 */
package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.access.model.ProductAccessInfo
import com.oblera.publishing.logger.Logger
import java.io.IOException

/**
 * Checks whether a user is a subscriber using the Access Service API.
 */
class AccessServiceSubscriptionChecker(
    private val apiProvider: UserAuthenticableApiProvider<AccessServiceApiClient>,
    private val accessInfo: ProductAccessInfo,
) : SubscriptionChecker {
    override suspend fun isSubscriber(
        cachedUserSubscription: UserSubscriptionStatus?
    ): UserSubscriptionStatus {
        return try {
            val api = apiProvider.getApi()
            val response = api.getProductsAccess(
                productIds = accessInfo.ids,
                spidInstance = accessInfo.spidInstance.value,
                source = accessInfo.source
            )
            val notSubscriber = UserSubscriptionStatus.NotSubscriber
            val body = response.body()
            when {
                response.isSuccessful && body != null -> {
                    if (body.entitled) {
                        return UserSubscriptionStatus.Subscriber(allowedFeatures = body.allowedFeatures)
                    }
                    notSubscriber
                }

                // Client errors count as no access, not as a failure, so they do not use the
                // cached fallback.
                response.code() in 400..499 -> notSubscriber
                else -> throw RuntimeException(response.code().toString() + ": " + response.message())
            }
        } catch (e: Exception) {
            // Network I/O failures are not logged; any other exception is logged, including the
            // RuntimeException thrown above for a 5xx or a successful response with no body.
            if (e !is IOException) {
                Logger.e(TAG, e) { "Failed to fetch subscription status" }
            }
            // With no cached status, every failure reports NotSubscriber.
            cachedUserSubscription ?: UserSubscriptionStatus.NotSubscriber
        }
    }

    companion object {
        private const val TAG = "AccessServiceSubscriptionChecker"
    }
}
