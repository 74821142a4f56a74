/*
 * Tracks a user arriving at push settings from a campaign. It reports the entry at once, then, on
 * a background coroutine, counts subscribed local push topics, waits 90 seconds, counts again and
 * reports the difference. startCampaignTracking returns before that comparison finishes. The
 * coroutine runs in GlobalScope, so it is not cancelled when the caller goes away.
 */
package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.common.toLogcatString
import com.oblera.publishing.hermes.core.events.PushSettingsEnteredFromCampaignEvent
import com.oblera.publishing.hermes.core.events.PushSettingsMaybeChangedEvent
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.logger.Logger

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushSettingsCampaignTracker constructor(
    val pushTopicRepository: PushTopicRepository
) {
    fun startCampaignTracking(campaignCode: String) {
        Logger.i(TAG, "Starting push campaign tracking for $campaignCode")

        // Track the user entering from a campaign.
        Tracker.track(PushSettingsEnteredFromCampaignEvent(campaignCode))

        // Compare the subscribed channels on entering and after a delay on a new coroutine
        GlobalScope.launch {
            try {
                val enteringNumber = countSubscribedElements(
                    pushTopicRepository.getLocalPushTopics(),
                    "entering"
                )

                // One minute plus 30 000 ms gives a total wait of 90 000 ms.
                delay(TimeUnit.MINUTES.toMillis(1) + 30 * 1000L) // Wait in settings for 1 min 30 seconds

                val exitingNumber = countSubscribedElements(
                    pushTopicRepository.getLocalPushTopics(),
                    "exiting"
                )

                // A positive value means topics were unsubscribed: 5 entering minus 3 exiting
                // reports 2, while newly subscribed topics give a negative value.
                Tracker.track(
                    PushSettingsMaybeChangedEvent(
                        campaignCode,
                        enteringNumber - exitingNumber
                    )
                )
            } catch (e: Exception) {
                // A failure in either read skips the changed event, although the entered event has
                // already been tracked.
                Logger.w(TAG, "Error getting local topics after being in settings for a while", e)
            }
        }
    }

    /**
     * Counts only topics whose subscribed flag is set; an empty list gives 0.
     */
    private fun countSubscribedElements(channelList: List<HermesPushTopic>, logTitle: String): Int {
        val number = channelList.count { it.subscribed }
        Logger.d(TAG, "Count on $logTitle settings: $number")
        Logger.v(TAG, "List on $logTitle settings:\n${channelList.toLogcatString()}")
        return number
    }

    companion object {
        private val TAG = PushSettingsCampaignTracker::class.java.simpleName
    }
}
