/*
 * Checks that SupportedFeaturesProvider lists the static features first, then each dynamic
 * provider's features in set order, keeps duplicates, and accepts null in place of the providers.
 */
package com.oblera.publishing.featureresolver

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SupportedFeaturesProviderTest {
    /**
     * Each call gives a new provider with fixed features.
     */
    private fun provider(vararg features: String) = object : DynamicSupportedFeatureProvider {
        override suspend fun provideSupportedFeatures() = features.toList()
    }

    @Test
    fun `static features come first, then each dynamic provider's`() = runBlocking {
        // linkedSetOf keeps insertion order, so the expected order is fixed; the repeated "a"
        // shows that nothing is deduplicated.
        val provider = SupportedFeaturesProvider(listOf("a"), linkedSetOf(provider("b"), provider("c", "a")))
        assertEquals(listOf("a", "b", "c", "a"), provider.getAllSupportedFeatures())
    }

    @Test
    fun `without dynamic providers only the static features count`() = runBlocking {
        assertEquals(listOf("a"), SupportedFeaturesProvider(listOf("a"), null).getAllSupportedFeatures())
    }
}
