/*
 * Checks HermesFeatureResolver with one static feature and a feature observer whose flow switches
 * follow off or on during a test. keep is called right after the flow changes, so the result must
 * already reflect the new value. The Unconfined scope is cancelled after each test.
 */
package com.oblera.publishing.featureresolver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HermesFeatureResolverTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The feature name paired with its on flag; it starts off, so follow is unsupported until the
     * second test flips it.
     */
    private val follow = MutableStateFlow("feature:follow" to false)
    private val resolver = HermesFeatureResolver(
        staticFeatures = listOf("feature:webSalesAllowed"),
        featureObservers = setOf(object : FeatureObserver {
            // The resolver gets this flow as the observer's featureSate, so setting follow.value
            // below changes what it sees.
            override val featureSate = follow
        }),
        scope = scope,
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun `content is kept only when every required feature is supported`() {
        // No requirements and no fallbacks, so the content is kept.
        assertTrue(resolver.keep(requires = emptyList(), fallbackFor = emptyList()))
        assertTrue(resolver.keep(listOf("feature:webSalesAllowed"), emptyList()))
        // One unsupported requirement is enough to drop the content.
        assertFalse(resolver.keep(listOf("feature:webSalesAllowed", "feature:follow"), emptyList()))
    }

    @Test
    fun `a fallback shows while a feature it stands in for is off, and hides once it is on`() {
        // follow is off, so its fallback shows; webSalesAllowed is static and supported, so its
        // fallback hides.
        assertTrue(resolver.keep(emptyList(), listOf("feature:follow")))
        assertFalse(resolver.keep(emptyList(), listOf("feature:webSalesAllowed")))

        follow.value = "feature:follow" to true

        // After the flip, follow counts as supported both as a requirement and for hiding its
        // fallback.
        assertTrue(resolver.keep(listOf("feature:follow"), emptyList()))
        assertFalse(resolver.keep(emptyList(), listOf("feature:follow")))
    }
}
