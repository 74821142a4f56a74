/*
 * Checks HermesIrisUrlFactory.createCollectionUrl. A section becomes v1/pages/sections/ plus its
 * path under the configured endpoint, with useFlexbox=true. A custom path that returns a URL for a
 * resource is used instead, and a query collection throws IllegalArgumentException.
 */
package com.oblera.publishing.hermes.core.iris

import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HermesIrisUrlFactoryTest {

    private val configuration = object : IrisConfiguration {
        override val irisEndpoint = "https://news.example/irisx/"
        override val frontPageConfig = com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageConfig.Disabled
    }

    @Test
    fun `a section is a path under pages, and a custom path for a collection replaces the Iris URL`() = runBlocking {
        // Answers only for the collection id front and returns null otherwise, so sport/football
        // falls through to the Iris URL.
        val custom = object : IrisCustomPath {
            override suspend fun getCustomPath(resource: CollectionResource) =
                if (resource.collectionId == "front") "https://front.example/page" else null
        }
        val factory = HermesIrisUrlFactory(configuration, setOf(custom))
        assertEquals(
            "https://news.example/irisx/v1/pages/sections/sport/football?useFlexbox=true",
            factory.createCollectionUrl(CollectionResource("sport/football", CollectionType.SECTION)),
        )
        assertEquals("https://front.example/page", factory.createCollectionUrl(CollectionResource("front", CollectionType.SECTION)))
    }

    /**
     * The explicit Unit type makes runBlocking's result Unit, so the JUnit method returns nothing
     * while the call inside is expected to throw.
     */
    @Test(expected = IllegalArgumentException::class)
    fun `a query collection is refused, searches have their own URL`(): Unit = runBlocking {
        HermesIrisUrlFactory(configuration, emptySet()).createCollectionUrl(CollectionResource("q", CollectionType.QUERY))
    }
}
