package com.oblera.publishing.tracking.braze

import com.oblera.publishing.hermes.core.configuration.braze.BrazeIamConfiguration
import com.oblera.publishing.logger.Logger

/**
 * Sets up Braze in-app messages for the brand, before the SDK is bound to the activities. The
 * messages themselves come from Braze's servers, which the app's Braze SDK stand-in does not
 * reach, so the brand's company name is all there is to set up.
 */
class BrazeIamConfigurationInitializer {
    fun init(configuration: BrazeIamConfiguration.Enabled) {
        Logger.d(TAG) { "In-app messages for ${configuration.companyName}" }
    }

    private companion object {
        const val TAG = "BrazeIamConfiguration"
    }
}
