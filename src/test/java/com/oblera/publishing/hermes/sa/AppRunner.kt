package com.oblera.publishing.hermes.sa

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.litho.ComponentHost
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.stubs.StubServer
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * What `./run-app [url]` runs (not a test: surefire picks it only by name): starts SaApp and
 * MainActivity with the stub servers, opens the URL in system property `run.url` through
 * MainActivity.getIntent, lets the app settle, then writes the visible texts to
 * target/run-app.txt and a screenshot to target/run-app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        val url = System.getProperty("run.url")?.takeIf { it.isNotBlank() }
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, url)).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val texts = visibleTexts(root)
                File("target").mkdirs()
                File("target/run-app.txt").writeText(texts.joinToString("\n", postfix = "\n"))
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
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

        /** Started before SaApp, whose network graph reads the stub URL as it is built. */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()

        /** The texts on screen: text views and the text that Litho hosts (the feed's teasers) draw. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ComponentHost -> view.textContentText.map { it.toString() } +
                (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is androidx.compose.ui.platform.ViewRootForTest -> com.oblera.publishing.hermes.library.LibraryScreensTest.composeTexts(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        const val SETTLE_STEPS = 30
        const val SETTLE_STEP_MS = 100L
    }
}
