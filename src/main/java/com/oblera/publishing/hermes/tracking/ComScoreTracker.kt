/*
 * Configures and starts the comScore Analytics SDK once, while the tracker is being constructed,
 * but only when a ComScoreConfiguration is supplied; with null it only logs that tracking is
 * disabled. Setup builds a publisher configuration from the publisher id and the optional
 * persistent labels. It registers that configuration as a client on the SDK's global
 * configuration, sets the application name, and then starts the SDK. track ignores every event it
 * receives.
 */
package com.oblera.publishing.hermes.tracking

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.oblera.publishing.hermes.core.configuration.ComScoreConfiguration
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.logger.Logger

class ComScoreTracker(comScoreConfiguration: ComScoreConfiguration?, context: Context) :
    Tracker {

    init {
        if (comScoreConfiguration != null) {
            val clientConfigBuilder = PublisherConfiguration.Builder()

            // When persistentLabels is null, no labels are set on the builder.
            comScoreConfiguration.persistentLabels?.let {
                clientConfigBuilder.persistentLabels(it)
            }

            val clientConfig = clientConfigBuilder.publisherId(comScoreConfiguration.publisherId)
                .build()

            // Obtain SDK configuration object and assign the created client to it:
            val sdkConfiguration = Analytics.getConfiguration()
            // The client and the application name are registered before Analytics.start is called.
            sdkConfiguration.addClient(clientConfig)

            sdkConfiguration.setApplicationName(comScoreConfiguration.comScoreAppName)

            Logger.d(TAG, "Starting ComScore tracking for ${comScoreConfiguration.comScoreAppName}")
            Analytics.start(context)
        } else {
            Logger.d(TAG, "ComScore tracking disabled")
        }
    }

    override fun track(event: Event) {
    }

    companion object {
        private val TAG = ComScoreTracker::class.java.simpleName
    }
}
