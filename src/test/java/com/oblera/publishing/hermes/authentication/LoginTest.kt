/*
 * Runs the app through AppRunner and checks signing in, what a signed-in session unlocks, and
 * where login is required. launch() wraps AppRunner.launch with an optional deep link. signIn
 * drives a login, and settle() lets pending work finish before the assertions run. The tests read
 * views and fragments and use Robolectric shadows to see which activities were started. logIn
 * builds the login screen directly with Robolectric so a test can type credentials and press the
 * button.
 */
package com.oblera.publishing.hermes.authentication

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.account.webflows.activities.LoginActivity
import com.oblera.follow.settings.FollowSettingsFragment
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallComponentState
import com.oblera.publishing.hermes.login.LoginWallDialog
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Login from the drawer through the login screen against the sign-in stand-in, and the links that open it. */
class LoginTest : RunningApp() {

    companion object {
        const val USER = "kari@sa.example"
        /**
         * Passed as the My Page address and then expected as the web view's last loaded URL.
         */
        const val MY_PAGE = "https://minside.sa.example/"
    }

    @Test
    fun `a login with the stand-in's user succeeds and the drawer greets the user`() = launch(null) { scenario ->
        AppRunner.signIn(scenario)
        // Once signed in, the drawer shows the greeting and hides its login button.
        scenario.onActivity { activity ->
            val greeting = activity.findViewById<TextView>(R.id.greeting)
            assertEquals(View.VISIBLE, greeting.visibility)
            assertEquals("Logged in as Kari Nordmann", greeting.text.toString())
            assertEquals(View.GONE, activity.findViewById<Button>(R.id.loginButton).visibility)
            // The access stand-in counts nobody as a subscriber.
            assertEquals(activity.getString(R.string.spid_no_subscription), activity.findViewById<TextView>(R.id.subscriptionInfo).text.toString())
        }
    }

    @Test
    fun `My Page opens signed in after login`() = launch(null) { scenario ->
        AppRunner.signIn(scenario)
        scenario.onActivity { activity ->
            activity.navigateWithDirections(NavGraphUiDirections.actionGlobalMyPageFragment(MY_PAGE))
            AppRunner.settle()
            assertEquals(MY_PAGE, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            // The session's one-time token was exchanged for the web views' session cookie.
            assertTrue(CookieManager.getInstance().getCookie("https://login.oblera.example.no/").orEmpty().contains("SP_ID="))
        }
    }

    @Test
    fun `signed in without a subscription, as the access stand-in answers, a subscribers' article stays walled`() = launch(null) { scenario ->
        AppRunner.signIn(scenario)
        scenario.onActivity { activity ->
            activity.navigateWithDirections(NavGraphUiDirections.actionGlobalArticle("a1002", null, null, null))
            AppRunner.settle()
            val article = AppRunner.fragments(activity).filterIsInstance<ArticleFragment>().single()
            val adapter = article.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as GenericAdapter
            // getItemAtPos walks every adapter position, so the paywall is found even when its row
            // is not on screen; single() requires exactly one.
            val paywall = (0 until adapter.itemCount).map { adapter.getItemAtPos(it) }.filterIsInstance<PaywallComponentState>().single()
            // The paywall must know the reader is logged in and also that they lack the product.
            assertTrue(paywall.isLoggedIn && !paywall.isProductSubscriber)
        }
    }

    @Test
    fun `a wrong password is refused and nobody is signed in`() = launch(null) { scenario ->
        val screen = logIn(Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java), USER, "vinter")
        // The screen stays open, so the login did not complete.
        assertFalse(screen.isFinishing)
        assertEquals("Feil e-post eller passord", screen.error.text.toString())
        scenario.onActivity { activity ->
            assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.loginButton).visibility)
        }
    }

    @Test
    fun `an oauth authorize link opens the login`() =
        launch("https://login.oblera.example/oauth/authorize?client_id=sa-web") { scenario ->
            scenario.onActivity { activity ->
                val started = shadowOf(activity.application).nextStartedActivity
                assertEquals(LoginActivity::class.java.name, started?.component?.className)
            }
        }

    @Test
    fun `logged out, the follow screens meet the login wall, whose login opens the login screen`() = launch(null) { scenario ->
        scenario.onActivity { activity ->
            activity.router.navigateTo(activity, NavigationData("hermes://followEdit"))
            AppRunner.settle()
            val wall = AppRunner.fragments(activity).filterIsInstance<LoginWallDialog>().single()
            val rationale = wall.requireView().findViewById<TextView>(R.id.loginreqRationaleText).text.toString()
            assertEquals(activity.getString(R.string.login_wall_rationale_follow), rationale)
            wall.requireView().findViewById<Button>(R.id.loginreqOk).performClick()
            AppRunner.settle()
            // The wall's OK starts the login for a result, so the result queue on the activity's
            // shadow is read, not the application's.
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        }
    }

    @Test
    fun `logged out, Followed topics shows the login wall over its empty state, and closing the wall leaves the screen`() = launch(null) { scenario ->
        scenario.onActivity { activity ->
            activity.router.navigateTo(activity, NavigationData("hermes://followSettings"))
            AppRunner.settle()
            val wall = AppRunner.fragments(activity).filterIsInstance<LoginWallDialog>().single()
            // Cancel is meant to close only the wall.
            wall.requireView().findViewById<Button>(R.id.loginreqCancel).performClick()
            AppRunner.settle()
            assertTrue(AppRunner.fragments(activity).none { it is LoginWallDialog })
            // Closing the wall must not pop the follow settings screen below it.
            assertTrue(AppRunner.fragments(activity).filterIsInstance<FollowSettingsFragment>().single().isResumed)
            // Nothing loads for a logged-out reader: the screen shows its empty state, not a spinner.
            assertTrue(AppRunner.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.follow_empty_state_title)))
        }
    }


    /** Fills in and sends the login screen opened by [intent]; returns it once the stand-in answered. */
    private fun logIn(intent: Intent, user: String, password: String): LoginActivity {
        // setup() takes the screen through create, start and resume so its views exist before they
        // are filled.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        screen.username.setText(user)
        screen.password.setText(password)
        screen.login.performClick()
        // Lets the login request get its answer before the caller inspects the screen.
        AppRunner.settle()
        return screen
    }

    /**
     * The block is passed by name to AppRunner.launch.
     */
    private fun launch(url: String?, test: (ActivityScenario<MainActivity>) -> Unit) = AppRunner.launch(url, test = test)
}
