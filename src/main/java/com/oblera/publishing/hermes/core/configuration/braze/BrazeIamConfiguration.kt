package com.oblera.publishing.hermes.core.configuration.braze

/** Braze in-app messages: shown under the brand's company name, or off. */
sealed class BrazeIamConfiguration {
    data class Enabled(val companyName: String) : BrazeIamConfiguration()

    object Disabled : BrazeIamConfiguration()
}
