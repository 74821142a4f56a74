/*
 * Merges the static feature list with features from each dynamic provider, called one after
 * another. Duplicates are kept, and a null provider set contributes nothing.
 */
package com.oblera.publishing.featureresolver

class SupportedFeaturesProvider(
    private val supportedFeatures: List<String>,
    private val dynamicSupportedFeatureProvider: Set<DynamicSupportedFeatureProvider>?
) {
    internal suspend fun getAllSupportedFeatures(): List<String> = supportedFeatures +
            (dynamicSupportedFeatureProvider
                ?.map { provider ->
                    provider.provideSupportedFeatures()
                }
                ?.flatten()
                ?: emptyList())
}
