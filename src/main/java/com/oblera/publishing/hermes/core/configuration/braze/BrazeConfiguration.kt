package com.oblera.publishing.hermes.core.configuration.braze

/**
 * Whether the app runs the Braze SDK, and with which user id pattern and in-app messages.
 */
sealed class BrazeConfiguration {

    object Disabled : BrazeConfiguration()

    data class Enabled(
        val spidCountry: SpidCountry,
        val iamConfiguration: BrazeIamConfiguration,
    ) : BrazeConfiguration()

    /**
     * The country of the user's account; its [patternString] makes the Braze user id from the
     * legacy id, e.g. "no-%s" and "123" give "no-123".
     */
    enum class SpidCountry(val patternString: String) {
        NORWAY("no-%s"),
    }
}
