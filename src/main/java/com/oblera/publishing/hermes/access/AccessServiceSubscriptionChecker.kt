/*
 * Asks the access service whether the configured products are entitled and turns the reply into a
 * subscription status. A 403 is treated like a plain non-subscriber, and any other failure becomes
 * an exception.
 */
package com.oblera.publishing.hermes.access

import com.oblera.account.session.User
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.core.access.AccessServiceApiClient
import com.oblera.publishing.hermes.core.access.model.ProductAccessConfiguration

class AccessServiceSubscriptionChecker(
    private val apiClient: AccessServiceApiClient,
    private val accessConfiguration: ProductAccessConfiguration
) : SubscriptionChecker {
    override suspend fun isSubscriber(user: User): UserSubscriptionStatus {
        val response = apiClient.getProductsAccess(
            accessConfiguration.ids,
            accessConfiguration.spidInstance.value,
            accessConfiguration.source
        )
        val body = response.body()

        val notSubscriber = UserSubscriptionStatus.NotSubscriber(accessConfiguration.subscriptionDetails.notASubscriberName)

        // A successful reply with a body decides by its entitled flag; for example, entitled=false
        // yields the configured not-a-subscriber name.
        return if (response.isSuccessful && body != null) {
            if (body.entitled) {
                UserSubscriptionStatus.Subscriber (accessConfiguration.subscriptionDetails.subscriptionName)
            } else {
                notSubscriber
            }
        } else if (response.code() == 403) {
            notSubscriber
        } else {
            // Any other code, or a success without a body, throws with the code and message, for
            // example "500: Internal Server Error".
            throw RuntimeException("${response.code()}: ${response.message()}")
        }
    }
}
