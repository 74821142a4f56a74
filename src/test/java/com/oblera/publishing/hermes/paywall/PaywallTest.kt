package com.oblera.publishing.hermes.paywall

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oblera.account.webflows.activities.LoginActivity
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.HermesDirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.paywall.AboPaywallController
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallComponentState
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.sa.di.SaAppModule
import com.oblera.publishing.hermes.tracking.model.SalesPosterEventData
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The paywall's decision with SA's meter, and the article's paywall in the running app. */
class PaywallTest : RunningApp() {

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    private val loggedOut = object : Authenticator {
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
        override fun clearSession() {}
    }

    @Test
    fun `a reader's fifth metered article in a week is walled, a closed one always, an open one never`() = runBlocking {
        val controller = AboPaywallController(loggedOut, SaAppModule.provideMeteredArticleCounter(app))
        val metered = (1..5).map { controller.isPaywallVisible(PaywallType.Metered, emptyList()) }
        assertEquals(listOf(false, false, false, false, true), metered)
        assertTrue(controller.isPaywallVisible(PaywallType.Closed, emptyList()))
        assertFalse(controller.isPaywallVisible(PaywallType.Open, emptyList()))
    }

    @Test
    fun `the article's paywall asks a logged-out reader to log in, and its login opens the login screen`() {
        AppRunner.onMainActivity { activity ->
            val renderer = PaywallRenderer(SaConfiguration(app), activity.router, loggedOut, HermesDirectActionHandler(activity, activity.router))
            val state = PaywallComponentState(
                "1", isLoggedIn = false, isProductSubscriber = false, username = null, hermesPaywall = HermesPaywall.Closed,
                salesPosterEventDataAdditional = SalesPosterEventData("1", "Derby", "closed"), paywallUrl = null, id = "paywall",
            )
            @Suppress("UNCHECKED_CAST")
            val holder = renderer.onCreateViewHolder(FrameLayout(activity), renderer.getItemViewType(state, 0), emptyList())
                as ComponentViewHolder<PaywallComponentState>
            holder.bind(state)
            assertEquals(activity.getString(R.string.paywall_title_closed), holder.itemView.findViewById<TextView>(R.id.loginHeader).text.toString())
            holder.itemView.findViewById<Button>(R.id.loginButton).performClick()
            AppRunner.settle()
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        }
    }

    @Test
    fun `the fifth metered article a reader opens in a week ends in the paywall, the four before it don't`() {
        AppRunner.launch(METERED) { scenario ->
            scenario.onActivity { assertEquals(emptyList<String>(), paywallHeaders(it)) }
            repeat(4) {
                scenario.onActivity { it.router.navigateTo(it, NavigationData(METERED)) }
                AppRunner.settle()
            }
            scenario.onActivity { assertEquals(listOf(app.getString(R.string.paywall_title_closed)), paywallHeaders(it)) }
        }
    }

    /** The paywall headers at the end of the article on screen. */
    private fun paywallHeaders(activity: MainActivity): List<String> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = (host.childFragmentManager.primaryNavigationFragment as ArticleFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppRunner.settle()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.loginHeader)?.text?.toString() }
    }

    private companion object {
        /** The stub's metered article. */
        const val METERED = "hermes://article:a1002"
    }
}
