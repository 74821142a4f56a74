package com.oblera.publishing.hermes.core.paywall.counter

import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.feature.article.counter.SimpleFreeMeteredArticleCounter
import com.oblera.publishing.hermes.feature.article.persistance.LongSharedPreferencesPersistentValueStorage
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the test needs no part of the app graph.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FreeMeteredArticleCounterTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    // As SaAppModule.provideMeteredArticleCounter builds it.
    private fun counter() = SimpleFreeMeteredArticleCounter(context, 4, DayOfWeek.MONDAY, LocalTime.MIDNIGHT)

    @Test
    fun `four free articles a week, then none until the next period`() {
        val counter = counter()
        assertEquals(4, counter.maxNumberOfArticles())
        assertEquals(listOf(4, 3, 2, 1, 0, 0), List(6) { counter.remainingArticles() })
        // The count survives a restart within the same week.
        assertEquals(0, counter().remainingArticles())

        // The last period counted began more than a week ago: the next article opens a new one.
        LongSharedPreferencesPersistentValueStorage(context, "${SimpleFreeMeteredArticleCounter::class.java}:LongStorage")
            .set(ZonedDateTime.now().minusDays(8).toInstant().toEpochMilli())
        val restarted = counter()
        assertEquals(listOf(4, 3), List(2) { restarted.remainingArticles() })
    }
}
