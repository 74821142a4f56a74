package com.oblera.publishing.hermes.sa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.litho.ComponentHost
import com.oblera.account.webflows.activities.LoginActivity
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.stubs.StubServer
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * What the tests of the running app share: the stub servers run for the whole class, started before SaApp,
 * whose network graph reads the stub URL as it is built.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RunningApp {

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()
    }

    /**
     * Creates the content providers of the manifest, as the system does when the app's process starts and Robolectric
     * does not: androidx.startup's starts the process lifecycle, which the progress saver follows.
     */
    @Before
    fun createProviders() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }
}

/**
 * What `./run-app [url]` runs (not a test: surefire picks it only by name): starts SaApp and
 * MainActivity with the stub servers, opens the URL in system property `run.url` through
 * MainActivity.getIntent, lets the app settle, then writes the visible texts of all its windows
 * (the dialogs' too) to target/run-app.txt and a screenshot to target/run-app.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner : RunningApp() {

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        val url = System.getProperty("run.url")?.takeIf { it.isNotBlank() }
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, url)).use { scenario ->
            settle()
            // Two seconds of the app's clock, as a device gives them: the players' ticks and delayed work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            settle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val windows = windows().sortedBy { it !== root }
                val texts = windows.flatMap(::visibleTexts)
                File("target").mkdirs()
                File("target/run-app.txt").writeText(texts.joinToString("\n", postfix = "\n"))
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                windows.filter { it.isShown }.forEach { it.draw(Canvas(bitmap)) }
                File("target/run-app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    companion object {
        /** Runs the main looper while the app's background work (stub calls) comes in. */
        fun settle() {
            repeat(SETTLE_STEPS) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(SETTLE_STEP_MS)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Records the first start's onboarding as gone through, under the names its screens keep
         * when the user leaves them, so that a start without a link opens on the front page.
         */
        fun onboardingDone() {
            val app = ApplicationProvider.getApplicationContext<SaApp>()
            val shown = app.getSharedPreferences("hermes_preferences", Context.MODE_PRIVATE).edit()
            listOf("sa_welcome_screen", "sa_podcast_screen", "push_screen", "login_screen", "sa_finish_screen")
                .forEach { shown.putBoolean(it, true) }
            shown.commit()
        }

        /**
         * Starts MainActivity past the onboarding, on [url] or without one on the front page, lets the app run
         * ([settling], [settle] unless the test has its own) and hands the running activity to [test].
         */
        fun launch(url: String? = null, settling: () -> Unit = ::settle, test: (ActivityScenario<MainActivity>) -> Unit) {
            onboardingDone()
            val app = ApplicationProvider.getApplicationContext<SaApp>()
            ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, url)).use { scenario ->
                settling()
                test(scenario)
            }
        }

        /** [launch], then [check] on the main thread with the activity. */
        fun onMainActivity(url: String? = null, settling: () -> Unit = ::settle, check: (MainActivity) -> Unit) =
            launch(url, settling) { it.onActivity(check) }

        /** Signs the sign-in stand-in's user in from the drawer's login button, as the reader does. */
        fun signIn(scenario: ActivityScenario<MainActivity>, settling: () -> Unit = ::settle) {
            lateinit var login: Intent
            scenario.onActivity { activity ->
                activity.findViewById<Button>(R.id.loginButton).performClick()
                settling()
                login = shadowOf(activity).nextStartedActivityForResult.intent
            }
            assertEquals(LoginActivity::class.java.name, login.component?.className)
            val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
            screen.username.setText("kari@sa.example")
            screen.password.setText("sommer2024")
            screen.login.performClick()
            settling()
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            scenario.onActivity { activity ->
                shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent())
                settling()
            }
        }

        /** Runs the main looper until [condition] holds, failing after 60 s of real time. */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 60_000
            while (!condition() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue("timed out", condition())
        }

        /** The activity's fragments with all their children's, dialogs included. */
        fun fragments(activity: FragmentActivity): List<Fragment> = fragments(activity.supportFragmentManager.fragments)

        private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

        /** The innermost view under [view] that reacts to a tap and shows [text], as a teaser that opens its article. */
        fun tappable(view: View, text: String): View? =
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tappable(group.getChildAt(it), text) } }
                ?: view.takeIf { it.hasOnClickListeners() && visibleTexts(it).contains(text) }

        /** The root views of the app's windows (the activity's and its dialogs'), in the order they were added. */
        fun windows(): List<View> {
            val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
            return ReflectionHelpers.getField<List<View>>(global, "mViews").toList()
        }

        /** The texts on screen: text views, the text that Litho hosts (the feed's teasers) draw, and Compose's. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ComponentHost -> view.textContentText.map { it.toString() } + childTexts(view)
            view is ViewRootForTest -> composeRoots(view).flatMap(::composeTexts) + childTexts(view as ViewGroup)
            view is ViewGroup -> childTexts(view)
            else -> emptyList()
        }

        private fun childTexts(view: ViewGroup) = (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }

        /**
         * The semantics roots of the Compose screens under [view]. A list's rows come in at its layout pass, which
         * Compose runs as the window draws; the test's windows draw no frames, so the pass runs here first.
         */
        fun composeRoots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> listOf(view.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** [node] and all the nodes below it. */
        fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::allNodes)

        /** The texts that a Compose screen shows, in its semantics tree's order. */
        fun composeTexts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::composeTexts)

        const val SETTLE_STEPS = 30
        const val SETTLE_STEP_MS = 100L
    }
}
