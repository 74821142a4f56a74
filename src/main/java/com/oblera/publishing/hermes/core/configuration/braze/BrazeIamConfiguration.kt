package com.oblera.publishing.hermes.core.configuration.braze

/**
 * Braze in-app messages, shown under the [Enabled.companyName].
 */
sealed class BrazeIamConfiguration {

    data class Enabled(val companyName: String) : BrazeIamConfiguration()
}
