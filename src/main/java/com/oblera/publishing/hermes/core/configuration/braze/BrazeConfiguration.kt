package com.oblera.publishing.hermes.core.configuration.braze

/** Whether the brand uses Braze, and with which login country and in-app messages. */
sealed class BrazeConfiguration {
    data class Enabled(
        val spidCountry: SpidCountry,
        val iamConfiguration: BrazeIamConfiguration,
    ) : BrazeConfiguration()

    object Disabled : BrazeConfiguration()

    /** The login service's country that the user's Braze id comes from. */
    enum class SpidCountry {
        NORWAY,
    }
}
