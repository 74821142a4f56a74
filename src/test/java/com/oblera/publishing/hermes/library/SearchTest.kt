package com.oblera.publishing.hermes.library

import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.search.SearchFragment
import com.oblera.stubs.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from its link in the running app, against the content stub's search. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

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

        const val DERBY = "Home side wins the derby in extra time"
        const val STORM = "Storm warning for the coast tonight"
    }

    @Test
    fun `an empty query shows the empty state and a query finds the stub's matching articles`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, "hermes://search")).use { scenario ->
            AppRunner.settle()
            scenario.onActivity { activity ->
                val texts = AppRunner.visibleTexts(activity.window.decorView)
                assertTrue(texts.toString(), texts.contains(app.getString(R.string.newsfeed_no_results)))
                searchFragment(activity).searchView!!.setQuery("derby", true)
            }
            AppRunner.settle()
            scenario.onActivity { activity ->
                val texts = AppRunner.visibleTexts(activity.window.decorView)
                assertTrue(texts.toString(), texts.contains(DERBY))
                assertFalse(texts.toString(), texts.contains(STORM) || texts.contains(app.getString(R.string.newsfeed_no_results)))
            }
        }
    }

    private fun searchFragment(activity: MainActivity): SearchFragment {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filterIsInstance<SearchFragment>().single()
    }
}
