package com.oblera.publishing.hermes.menu

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.stubs.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu screen opened by its link from the main window, with the stub's menu. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()

        const val A_TO_Z = "A\u2013\u00d6"

        /** Clicks the Compose element that shows [text] (or the nearest clickable element around it). */
        fun clickText(root: View, text: String) {
            val node = composeRoots(root).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
                ?: error("no $text on screen")
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            AppRunner.settle()
        }

        private fun find(node: SemanticsNode, text: String): SemanticsNode? =
            node.takeIf { node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?: node.children.firstNotNullOfOrNull { find(it, text) }

        private fun composeRoots(view: View): List<ViewRootForTest> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun `the menu lists the stub's sections and its A-Z entry sorts them`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, "hermes://menu")).use { scenario ->
            AppRunner.settle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val menu = AppRunner.visibleTexts(root)
                assertTrue(menu.toString(), menu.containsAll(listOf("News", "Local", "Sport", "Culture", A_TO_Z)))

                clickText(root, A_TO_Z)
                val sections = listOf("Culture", "Local", "News", "Sport")
                val shown = AppRunner.visibleTexts(root).filter { it in sections }
                assertEquals(sections, shown)
            }
        }
    }
}
