package com.oblera.publishing.featureresolver

/**
 * Features supported at the moment of asking, such as those of the signed-in user.
 */
interface DynamicSupportedFeatureProvider {
    suspend fun provideSupportedFeatures(): List<String>
}
