/*
 * Opens the menu screen in the main activity and checks the section list that Compose draws,
 * before and after the A_TO_Z entry is chosen. clickText finds a text in the semantics trees of
 * the shown Compose roots under a view, invokes the nearest clickable ancestor's action, then lets
 * the app settle.
 */
package com.oblera.publishing.hermes.menu

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The menu screen opened by its link from the main window, with the stub's menu. */
class MenuTest : RunningApp() {

    companion object {
        /**
         * The sorting entry's label, matched exactly against node texts.
         */
        const val A_TO_Z = "A\u2013\u00d6"

        /** Clicks the Compose element that shows [text] (or the nearest clickable element around it). */
        fun clickText(root: View, text: String) {
            // The unmerged tree is searched, so the node found is the one that holds the text
            // itself; error throws IllegalStateException when no root has it.
            val node = composeRoots(root).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
                ?: error("no $text on screen")
            // Walks from the node up to the root; first throws if no ancestor has OnClick.
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            AppRunner.settle()
        }

        private fun find(node: SemanticsNode, text: String): SemanticsNode? =
            node.takeIf { node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?: node.children.firstNotNullOfOrNull { find(it, text) }

        private fun composeRoots(view: View): List<ViewRootForTest> = when {
            // Hidden views and their whole subtrees are skipped, so text in a hidden Compose view
            // is never clicked.
            !view.isShown -> emptyList()
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun `the menu lists the stub's sections and its A-Z entry sorts them`() {
        AppRunner.onMainActivity("hermes://menu") { activity ->
            val root = activity.window.decorView
            val menu = AppRunner.visibleTexts(root)
            assertTrue(menu.toString(), menu.containsAll(listOf("News", "Local", "Sport", "Culture", A_TO_Z)))

            clickText(root, A_TO_Z)
            // After sorting, the four sections must show in alphabetical order; filtering the
            // visible texts to these four keeps their order on screen.
            val sections = listOf("Culture", "Local", "News", "Sport")
            val shown = AppRunner.visibleTexts(root).filter { it in sections }
            assertEquals(sections, shown)
        }
    }
}
