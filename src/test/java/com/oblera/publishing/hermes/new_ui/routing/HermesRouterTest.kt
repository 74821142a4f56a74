/*
 * Builds the router through HermesModule.provideRouter with real route resolvers and the SA
 * configurations, plus a login intent and an authenticator that always reports a logged-out user.
 * The tests ask it for navigation directions for different kinds of links and check both the
 * chosen action id and the arguments bundle. Unknown links fall to the look-up and the site's root
 * goes to the front page. A section: link goes to a feed when the look-up's skip routes are
 * passed, and site article and tag pages go to their native screens. The last test only checks
 * that getIntent returns on a malformed intent: link.
 */
package com.oblera.publishing.hermes.new_ui.routing

import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.di.hermes.HermesModule
import com.oblera.publishing.hermes.feature.article.di.ArticleAppScopeModule
import com.oblera.publishing.hermes.new_ui.di.android.LookUpFragmentBuilder
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor
import com.oblera.publishing.hermes.new_ui.routing.routes.InternalRouteResolver
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.sa.config.SaRouterConfiguration
import com.oblera.publishing.hermes.sa.config.SaWebFlowsConfiguration
import com.oblera.publishing.hermes.web.di.WebRoutingModule
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HermesRouterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The router as the app's graph provides it, with the resolvers that its set holds. */
    private val router = HermesModule.provideRouter(
        context = context,
        loginIntentCreator = object : LoginIntentCreator {
            override fun createIntent(context: Context): Intent = Intent("login")
        },
        routerConfiguration = SaRouterConfiguration(),
        routeResolvers = setOf(
            InternalRouteResolver(context),
            WebRoutingModule.provideWebRoute(SaRouterConfiguration()),
            WebRoutingModule.provideWebTagRoute(context),
            ArticleAppScopeModule.provideObleraArticleUrlResolver(context, SaRouterConfiguration(), ArticleIdExtractor(SaRouterConfiguration())),
        ),
        webFlowsConfiguration = SaWebFlowsConfiguration,
        authenticator = object : Authenticator {
            // Both the deprecated property and the flow report LoggedOut, so the router sees the
            // same status whichever one it reads.
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus? = UserAuthStatus.LoggedOut
            override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
            override fun clearSession() = Unit
        },
        frontpageConfiguration = SaConfiguration(context),
    )

    @Test
    fun `an unknown url goes to the look-up`() {
        val url = "https://elsewhere.example.com/some/page"

        // The !! turns a null result, where no route took the link, into an exception that fails
        // the test.
        val directions = router.getNavDirections(NavigationData(url))!!

        assertEquals(R.id.action_global_lookup, directions.actionId)
        // The look-up receives the link unchanged in its "url" argument.
        assertEquals(url, directions.arguments.getString("url"))
    }

    @Test
    fun `the newspaper's own address opens the front page`() {
        val directions = router.getNavDirections(NavigationData("https://www.aftenbladet.no/"))!!

        assertEquals(R.id.action_global_tabFargment, directions.actionId)
        // isFrontpageAction is checked against the same id, so the router's own front-page test
        // agrees with the route it chose.
        assertTrue(router.isFrontpageAction(directions.actionId))
    }

    @Test
    fun `a section link opens that section's feed once the look-up has answered`() {
        // The second argument is the set of routes that the look-up module provides for skipping.
        // With it, the section: link must resolve to a newsfeed.
        val skipRoutes = LookUpFragmentBuilder.LookUpModule.provideSkipRoutes()

        val directions = router.getNavDirections(NavigationData("section:sport"), skipRoutes)!!

        assertEquals(R.id.action_global_newsfeed, directions.actionId)
        // BundleCompat.getParcelable reads the typed key on every API level. A missing or
        // different key fails the equality below, for example when "section:sport" does not yield
        // id "sport" with type SECTION.
        val key = BundleCompat.getParcelable(directions.arguments, "collectionKey", ParcelableCollectionKey::class.java)
        assertEquals(ParcelableCollectionKey("sport", CollectionPagesQuery.CollectionType.SECTION), key)
    }

    @Test
    fun `an article page of the site opens the native article`() {
        // The host comes from the first internally supported native domain, so the link follows
        // the configuration. With the path ending in a1004, the extractor must yield "a1004".
        val url = "https://www.${SaRouterConfiguration().internallySupportedNativeDomains.first()}/article/a1004"

        val directions = router.getNavDirections(NavigationData(url))!!

        assertEquals(R.id.action_global_article, directions.actionId)
        // The pair checks both arguments in one assertion: the extracted id and the full link,
        // unchanged.
        assertEquals("a1004" to url, directions.arguments.getString("articleId") to directions.arguments.getString("url"))
    }

    @Test
    fun `a tag page of the site opens the tag's feed`() {
        val directions = router.getNavDirections(NavigationData("https://www.aftenbladet.no/tag/fotball"))!!

        assertEquals(R.id.action_global_newsfeed, directions.actionId)
        val key = BundleCompat.getParcelable(directions.arguments, "collectionKey", ParcelableCollectionKey::class.java)
        // Only type and id are compared, so any other field of the key is not checked here.
        assertEquals(CollectionPagesQuery.CollectionType.TAGS to "fotball", key?.type to key?.id)
    }

    @Test
    fun `a malformed intent link is no crash`() {
        // There is no assertion. The test passes as long as getIntent returns without throwing,
        // and its result is not inspected.
        router.getIntent(NavigationData("intent:#Intent;X.a=1;end"))
    }
}
