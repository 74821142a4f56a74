/*
 * Opens search by its link in the running app against the content stub's search. It checks that
 * the no-results text shows before any query, then submits "derby" through the fragment's search
 * view. After the app settles, the derby article must show, while the storm article and the
 * no-results text must not.
 */
package com.oblera.publishing.hermes.library

import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.search.SearchFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search from its link in the running app, against the content stub's search. */
class SearchTest : RunningApp() {

    companion object {
        /**
         * Titles of two stub articles: only the first matches the query "derby".
         */
        const val DERBY = "Home side wins the derby in extra time"
        const val STORM = "Storm warning for the coast tonight"
    }

    @Test
    fun `an empty query shows the empty state and a query finds the stub's matching articles`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        AppRunner.launch("hermes://search") { scenario ->
            scenario.onActivity { activity ->
                val texts = AppRunner.visibleTexts(activity.window.decorView)
                // Before any query, the screen shows the no-results text.
                assertTrue(texts.toString(), texts.contains(app.getString(R.string.newsfeed_no_results)))
                // Passing true submits the query, as pressing search would.
                searchFragment(activity).searchView!!.setQuery("derby", true)
            }
            // Lets the search request come back and the list draw.
            AppRunner.settle()
            scenario.onActivity { activity ->
                val texts = AppRunner.visibleTexts(activity.window.decorView)
                assertTrue(texts.toString(), texts.contains(DERBY))
                // The non-matching article and the no-results text must both be gone.
                assertFalse(texts.toString(), texts.contains(STORM) || texts.contains(app.getString(R.string.newsfeed_no_results)))
            }
        }
    }

    private fun searchFragment(activity: MainActivity): SearchFragment {
        // Fails unless exactly one `SearchFragment` is present.
        return AppRunner.fragments(activity).filterIsInstance<SearchFragment>().single()
    }
}
