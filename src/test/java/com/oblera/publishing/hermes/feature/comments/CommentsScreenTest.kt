/*
 * Drives the running app from the launched scenario: it signs in, opens article a1001 and scrolls
 * its list to the end so the comment button is laid out. It then opens the comments with that
 * button or the toolbar's menu item and hands the comments fragment's root view to each test. Rows
 * are read from the RecyclerView's attached children as Row snapshots, so they are read again
 * after every click. Every action is followed by AppRunner.settle before any view is checked.
 */
package com.oblera.publishing.hermes.feature.comments

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The comments screen in the running app, as the article's comment button opens it, against the
 * comments stub: the article's comments with their votes, posting and voting as a signed-in reader.
 */
class CommentsScreenTest : RunningApp() {

    @Test
    fun `the article's comments show with their votes, a posted one comes first and a blank one is refused`() = comments { screen ->
        // The launch's initializer read the stub's votes config: down-votes show, and the latest come first.
        assertEquals(
            listOf("I see it another way." to "Up 1", "Agreed." to "Up 0", "Well written, thanks." to "Up 4"),
            rows(screen).map { it.message to it.upvote.text.toString() },
        )
        assertEquals(View.VISIBLE, rows(screen)[0].downvote.visibility)
        assertEquals("Down 2", rows(screen)[0].downvote.text.toString())

        // post checks that the add button is enabled, clicks it and settles; the new comment then
        // heads the list and the input is emptied.
        post(screen, "A comment from the app")
        assertEquals("A comment from the app", rows(screen).first().message)
        assertEquals("", screen.findViewById<EditText>(R.id.text).text.toString())

        // Spaces alone leave the add button disabled, and the post helper would fail its own
        // enabled check here, so the button's state is read directly.
        screen.findViewById<EditText>(R.id.text).setText("   ")
        assertFalse(screen.findViewById<Button>(R.id.addCommentButton).isEnabled)
    }

    @Test
    fun `from the toolbar's comments item, an up-vote or a down-vote changes the count and a second tap takes it back`() = comments(fromToolbar = true) { screen ->
        row(screen, "I see it another way.").upvote.performClick()
        AppRunner.settle()
        assertEquals("Up 2", row(screen, "I see it another way.").upvote.text.toString())

        row(screen, "I see it another way.").upvote.performClick()
        AppRunner.settle()
        assertEquals("Up 1", row(screen, "I see it another way.").upvote.text.toString())

        row(screen, "I see it another way.").downvote.performClick()
        AppRunner.settle()
        assertEquals("Down 3", row(screen, "I see it another way.").downvote.text.toString())

        row(screen, "I see it another way.").downvote.performClick()
        AppRunner.settle()
        assertEquals("Down 2", row(screen, "I see it another way.").downvote.text.toString())
    }

    /**
     * Reads the message text once, when built; the two buttons stay live view references.
     */
    private class Row(view: View) {
        val message: String = view.findViewById<TextView>(R.id.commentMessage).text.toString()
        val upvote: Button = view.findViewById(R.id.commentUpvote)
        val downvote: Button = view.findViewById(R.id.commentDownvote)
    }

    /**
     * Only children that the RecyclerView has laid out are listed, so comments scrolled out of
     * view are missing.
     */
    private fun rows(screen: View): List<Row> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { Row(list.getChildAt(it)) }
    }

    /**
     * Throws NoSuchElementException when no laid-out row carries that message.
     */
    private fun row(screen: View, message: String) = rows(screen).first { it.message == message }

    private fun post(screen: View, text: String) {
        screen.findViewById<EditText>(R.id.text).setText(text)
        assertTrue(screen.findViewById<Button>(R.id.addCommentButton).isEnabled)
        screen.findViewById<Button>(R.id.addCommentButton).performClick()
        AppRunner.settle()
    }

    /** Signs the stand-in's user in from the drawer, opens the stub's article a1001 and its comments from its comment button (or the toolbar's item). */
    private fun comments(fromToolbar: Boolean = false, test: (View) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        AppRunner.launch { scenario ->
            AppRunner.signIn(scenario)
            // onActivity runs its block before returning, so both of these are set by the time
            // they are read after it.
            lateinit var screen: View
            lateinit var label: String
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                activity.navigateWithDirections(NavGraphUiDirections.actionGlobalArticle("a1001", null, null, null))
                AppRunner.settle()
                // The article's page holds the comments, so its comment button shows, with the count.
                val list = (host.childFragmentManager.primaryNavigationFragment as ArticleFragment).requireView()
                    .findViewById<RecyclerView>(R.id.recyclerView)
                // findViewById only searches attached views, so the last item is laid out first
                // for the comment button to be found.
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                AppRunner.settle()
                val button = list.findViewById<Button>(R.id.commentButton)
                // The label is read before the comments open, while the article's list is still
                // showing.
                label = button.text.toString()
                if (fromToolbar) {
                    // performIdentifierAction returns true only if the menu item was handled.
                    assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_comments, 0))
                } else {
                    button.performClick()
                }
                AppRunner.settle()
                // The cast fails if navigation did not land on CommentsFragment.
                screen = (host.childFragmentManager.primaryNavigationFragment as CommentsFragment).requireView()
                // The screen's title shows in the toolbar.
                assertTrue(AppRunner.visibleTexts(activity.findViewById(R.id.toolbar)).contains("Comments"))
            }
            assertEquals(app.getString(R.string.comments_info), screen.findViewById<TextView>(R.id.infoText).text.toString())
            // The button's count must match the number of rows laid out, which holds only while
            // every comment fits on screen.
            assertEquals("Show comments (${rows(screen).size})", label)
            test(screen)
        }
    }
}
