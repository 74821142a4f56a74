package com.oblera.publishing.hermes.new_ui.routing

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.configuration.Environment
import com.oblera.publishing.hermes.auth.configuration.LegacySpidConfig
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HermesRouterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val router = HermesRouter(
        context = context,
        loginIntentCreator = object : LoginIntentCreator {
            override fun createIntent(context: Context): Intent = Intent("login")
        },
        routerConfiguration = RouterConfiguration(
            schema = "hermes",
            internallySupportedWebDomains = listOf("news.example.org"),
        ),
        webFlowsConfiguration = object : WebFlowsConfiguration {
            override val environment = Environment.Sweden
            override val clientId = "app"
            override val redirectUrl = "hermes://login"
            override val webClientId = "web"
            override val legacySpidConfig = LegacySpidConfig("legacy")
        },
        authenticator = object : Authenticator {
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus? = UserAuthStatus.LoggedOut
            override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
            override fun clearSession() = Unit
        },
        frontpageConfiguration = object : FrontpageConfiguration {
            override val frontPageUrl = "https://news.example.org/"
            override val frontpageAction = 0
        },
    )

    @Test
    fun `an unknown url goes to the look-up`() {
        val url = "https://elsewhere.example.com/some/page"

        val directions = router.getNavDirections(NavigationData(url))!!

        assertEquals(R.id.action_global_lookup, directions.actionId)
        assertEquals(url, directions.arguments.getString("url"))
    }
}
