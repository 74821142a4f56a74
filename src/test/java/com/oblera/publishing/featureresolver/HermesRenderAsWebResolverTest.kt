/*
 * Checks how HermesRenderAsWebResolver turns a page's required features, its own wish to be shown
 * as web and its URL into RenderAsWeb. Only "a" is supported, and there are no dynamic providers.
 */
package com.oblera.publishing.featureresolver

import com.oblera.publishing.hermes.core.RenderAsWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HermesRenderAsWebResolverTest {
    private val resolver: RenderAsWebResolver =
        HermesRenderAsWebResolver(SupportedFeaturesProvider(listOf("a"), null))

    @Test
    fun `a page that requires unsupported features is shown as web, naming the missing ones`() = runBlocking {
        // a and b are required but only a is supported, so the result carries the full requirement
        // list and the missing b.
        assertEquals(
            RenderAsWeb.True("https://x/1", RenderAsWeb.Requires(listOf("a", "b"), listOf("b"))),
            resolver.resolve(listOf("a", "b"), false, "https://x/1"),
        )
        // Met requirements win over the page's own wish to be shown as web.
        assertEquals(RenderAsWeb.False, resolver.resolve(listOf("a"), true, "https://x/1"))
    }

    @Test
    fun `without requirements the page's wish decides, and without a url it stays native`() = runBlocking {
        // Without requirements a true wish gives web with an empty Requires, and a null wish stays
        // native.
        assertEquals(RenderAsWeb.True("https://x/1", RenderAsWeb.Requires(null, null)), resolver.resolve(null, true, "https://x/1"))
        assertEquals(RenderAsWeb.False, resolver.resolve(null, null, "https://x/1"))
        // Without a URL the page stays native, even with a missing requirement and the wish set.
        assertEquals(RenderAsWeb.False, resolver.resolve(listOf("b"), true, null))
    }
}
