/*
 * Checks HermesComponentFeatureResolver with one static feature and one dynamic provider. Features
 * from the provider count as supported. requires and fallbackFor decide keep, and keeping a box
 * prunes its unsupported descendants in place. Each resolver runs in an Unconfined scope that
 * tearDown cancels after each test.
 */
package com.oblera.publishing.featureresolver

import com.oblera.publishing.iris.model.flexbox.StandardBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HermesComponentFeatureResolverTest {
    /**
     * Unconfined starts work on the calling thread; the scope is cancelled in tearDown so that
     * nothing outlives a test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val resolver = HermesComponentFeatureResolver(
        staticFeatures = listOf("comp:video:looping"),
        dynamicSupportedFeatureProvider = setOf(object : DynamicSupportedFeatureProvider {
            override suspend fun provideSupportedFeatures() = listOf("feature:follow")
        }),
        featureObservers = emptySet(),
        scope = scope,
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun `dynamic features count as supported, and fallbacks hide for supported features`() = runBlocking {
        // One required feature is static and the other comes from the dynamic provider; both
        // count.
        assertTrue(resolver.keep(listOf("comp:video:looping", "feature:follow"), emptyList(), null))
        assertFalse(resolver.keep(listOf("comp:unknown"), emptyList(), null))
        // A fallback for a supported feature is hidden, but one unsupported entry among its
        // fallbackFor shows it again, as the next line checks.
        assertFalse(resolver.keep(emptyList(), listOf("feature:follow"), null))
        assertTrue(resolver.keep(emptyList(), listOf("feature:follow", "comp:unknown"), null))
    }

    @Test
    fun `a kept box loses the children that require unsupported features, at every depth`() = runBlocking {
        // The tree is box, then child, then these two grandchildren, plus a second child that is a
        // fallback for the static feature.
        val grandchildKept = StandardBox(requires = listOf("feature:follow"))
        val grandchildDropped = StandardBox(requires = listOf("comp:unknown"))
        val child = StandardBox(children = listOf(grandchildKept, grandchildDropped))
        val box = StandardBox(children = listOf(child, StandardBox(fallbackFor = listOf("comp:video:looping"))))

        // With empty lists the box itself is kept, and the call changes the children lists of the
        // box and its descendants.
        assertTrue(resolver.keep(emptyList(), emptyList(), box))

        // The fallback child goes because its feature is supported; child stays because it
        // requires nothing.
        assertEquals(listOf(child), box.children)
        assertEquals(listOf(grandchildKept), child.children)
    }
}
