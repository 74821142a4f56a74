package com.oblera.publishing.hermes.tracking.braze

import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.access.AccessServiceApiClient
import com.oblera.publishing.hermes.auth.access.AccessServiceUserStatesChecker
import com.oblera.publishing.hermes.auth.access.model.AccessInfoEntity
import com.oblera.publishing.hermes.auth.access.model.UserStateEntity
import com.oblera.publishing.hermes.auth.access.model.UserStatesEntity
import com.oblera.publishing.hermes.core.access.model.ProductIds
import com.oblera.publishing.hermes.core.consent.ConsentStorage
import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentFlowProviderImpl
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentOriginState
import com.oblera.publishing.hermes.library.privacyconsent.model.VendorConsents
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.sa.di.SaAppModule
import com.oblera.publishing.hermes.sa.di.SaTrackingModule
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventTag
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import retrofit2.Response

/**
 * Article views go through BrazeTracker and the app's Braze wrapper to the Braze
 * SDK (its stand-in logs what it would send), for a signed-in user with marketing consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrazeTrackerTest {

    private val configuration = SaConfiguration(ApplicationProvider.getApplicationContext())

    /**
     * Besides the title, the article sets a section, a subsection "fotball", a category, a tag t1
     * titled "Bridges", a metered paywall and the story "s1". Most of these come back in the
     * expected event.
     */
    private val article = ArticleEventData(
        "a1", null, null, null, null, "Bridge opens", null, null, null, null, "Sport", "fotball", "sport",
        null, null, null, 420, listOf(), listOf(EventTag("t1", "Bridges", "topic", "tag:t1")),
        EventHermesPaywall.METERED, listOf(), "s1", null, null,
    )

    /** The SA user 123, signed in, whom the access service counts as an active subscriber. */
    private val signedIn = object : Authenticator {
        // The deprecated property stays null. The user comes only from observeAuthStatus, which
        // emits one LoggedIn.
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus? = null
        // User id "123" shows up in the expected log as "no-123".
        override fun observeAuthStatus() = flowOf<UserAuthStatus>(
            UserAuthStatus.LoggedIn(HermesUser("Kari", "123", "u1", "kari@sa.example", UserSubscriptionStatus.NotSubscriber, null)),
        )
        override fun clearSession() = Unit
    }

    private val accessService = object : UserAuthenticableApiProvider<AccessServiceApiClient> {
        override suspend fun getApi() = object : AccessServiceApiClient {
            // getProductsAccess throws if it is called, so the tracker's path must not ask for
            // product access.
            override suspend fun getProductsAccess(productIds: ProductIds, spidInstance: String, source: String): Response<AccessInfoEntity> =
                error("not asked")
            // The answer is keyed by whatever merchant ids were asked for, so the lookup always
            // finds an active subscriber.
            override suspend fun userStates(spidInstance: String, source: String, merchantIds: String) =
                UserStatesEntity(mapOf(merchantIds to UserStateEntity(activeSubscriber = true)))
        }
    }

    @Before
    fun clearLog() = ShadowLog.clear()

    private fun startBraze(marketingConsent: Boolean): BrazeTracker {
        // The storage keeps nothing and returns null. The consents come only from the
        // updateConsents call below.
        val consents = ConsentFlowProviderImpl(null, object : ConsentStorage {
            override fun setVendorConsents(vendorConsentsEntity: VendorConsentsEntity?) = Unit
            override fun getVendorConsents(): VendorConsentsEntity? = null
        })
        // marketingConsent goes in third position, and the other flags stay the same in both
        // tests.
        consents.updateConsents(VendorConsents(true, true, marketingConsent, true, false, false, ConsentOriginState.CMP))
        val tracker = SaTrackingModule.provideBrazeTracker(
            ApplicationProvider.getApplicationContext(), configuration, SaAppModule.provideBrazeConfiguration(configuration),
            signedIn, consents,
            AccessServiceUserStatesChecker(accessService, SaAppModule.provideSaProductAccessConfiguration(configuration)),
        )
        // toList collects initialize's flow to its end, so every setup step is done before track
        // is called.
        runBlocking { tracker.initialize().toList() }
        return tracker
    }

    private fun sent() = ShadowLog.getLogsForTag("Appboy").map { it.msg }

    @Test
    fun `an article view reaches Braze as a visited article of the signed-in user`() {
        // Straight to this tracker: Tracker keeps the app's Braze, which another test started with
        // consent.
        startBraze(marketingConsent = true).track(ArticleEvent.View(article, screenId = "article-a1"))

        // The user line comes first and is repeated at the end of the event. The event carries the
        // article id, "bridges#" from the tag, the story "s1" and "sport > fotball". The metered
        // paywall comes out as accessLevel "Paid" with accessLevelName "Meter".
        assertEquals(
            listOf(
                "user no-123",
                "event visited_article {articleId=a1, tagId=bridges#, storyId=s1, category=sport > fotball, " +
                    "accessLevel=Paid, accessLevelName=Meter} user no-123",
            ),
            sent(),
        )
    }

    @Test
    fun `without marketing consent Braze is not started and gets no article views`() {
        // Straight to this tracker: Tracker keeps the trackers that other tests registered.
        startBraze(marketingConsent = false).track(ArticleEvent.View(article, screenId = "article-a1"))

        // Without marketing consent nothing is logged: no user line and no event.
        assertEquals(listOf<String>(), sent())
    }
}
