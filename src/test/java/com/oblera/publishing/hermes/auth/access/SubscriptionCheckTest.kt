/*
 * Tests how AccessServiceSubscriptionChecker.isSubscriber turns the access service's answer into a
 * subscription status, falling back on the cached status. check() builds a fake API whose
 * getProductsAccess returns or throws whatever the answer lambda does. The fake's userStates
 * throws, so any call to it fails the test. check() hands that API to the checker through a
 * provider and runs isSubscriber with runBlocking.
 */
package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus.NotSubscriber
import com.oblera.publishing.hermes.auth.access.model.AccessInfoEntity
import com.oblera.publishing.hermes.auth.access.model.ProductAccessInfo
import com.oblera.publishing.hermes.auth.access.model.UserStatesEntity
import com.oblera.publishing.hermes.core.access.model.ProductIds
import com.oblera.publishing.hermes.core.access.model.SpidInstance
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** How the sign-in reads the access service's answer into the user's subscription. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCheckTest {

    private val subscriber = UserSubscriptionStatus.Subscriber(listOf("plus"))

    /**
     * answer runs inside getProductsAccess, so a lambda that throws acts as a failed network call.
     */
    private fun check(cached: UserSubscriptionStatus?, answer: () -> Response<AccessInfoEntity>): UserSubscriptionStatus {
        val api = object : AccessServiceApiClient {
            override suspend fun getProductsAccess(productIds: ProductIds, spidInstance: String, source: String) = answer()
            override suspend fun userStates(spidInstance: String, source: String, merchantIds: String): UserStatesEntity = error("not asked")
        }
        val provider = object : UserAuthenticableApiProvider<AccessServiceApiClient> {
            override suspend fun getApi() = api
        }
        val info = ProductAccessInfo(SpidInstance.NORWEGIAN, ProductIds(listOf("p1")), "sa", "47005")
        return runBlocking { AccessServiceSubscriptionChecker(provider, info).isSubscriber(cached) }
    }

    @Test
    fun `an entitled user subscribes with the answer's features, an unentitled or refused one doesn't, whatever was cached`() {
        // The features in the answer become the Subscriber's list.
        assertEquals(subscriber, check(null) { Response.success(AccessInfoEntity(true, listOf("plus"))) })
        assertEquals(NotSubscriber, check(subscriber) { Response.success(AccessInfoEntity(false, emptyList())) })
        // A 403 is taken as a definite no and overrides the cached subscriber.
        assertEquals(NotSubscriber, check(subscriber) { Response.error(403, "".toResponseBody()) })
    }

    @Test
    fun `when the service fails or can't be reached the cached status stands, and without one nobody subscribes`() {
        // A 503 and an IOException both leave the cached status in place.
        assertEquals(subscriber, check(subscriber) { Response.error(503, "".toResponseBody()) })
        assertEquals(subscriber, check(subscriber) { throw IOException("offline") })
        // With nothing cached, a failed check gives NotSubscriber.
        assertEquals(NotSubscriber, check(null) { Response.error(503, "".toResponseBody()) })
    }
}
