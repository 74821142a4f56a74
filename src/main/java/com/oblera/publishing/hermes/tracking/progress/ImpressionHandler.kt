package com.oblera.publishing.hermes.tracking.progress

import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.RemoteTeaserViewEvent
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The ImpressionHandler handles the impressions for the components shown in the feed. Each component
 * is given its own coroutine that either fires an impression call when the component is visible or
 * gets canceled when the component is not visible anymore.
 *
 * @property impressionTrackingListener (String) -> Unit the impression handler that will be triggered
 * once the impression should be sent.
 */
class ImpressionHandler(
    private val impressionTrackingListener: (String) -> Unit,
) {

    companion object {
        /**
         * A component counts as visible only strictly above this fraction: 0.7 starts a timer,
         * 0.666 does not.
         */
        const val DESIRED_PERCENTAGE_VISIBILITY = 0.666
        /**
         * Sends each impression payload to Tracker as a RemoteTeaserViewEvent.
         */
        fun createNativeTeaserImpressionHandler(): ImpressionHandler = ImpressionHandler { trackingImpression ->
            Tracker.track(RemoteTeaserViewEvent(trackingImpression))
        }
    }

    private val TAG = "ImpressionHandler"
    /**
     * SupervisorJob keeps one failing impression job from cancelling the other components' jobs.
     * Listeners run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds at most one entry per component id. An entry stays after its impression fires, so the
     * same id fires again only after it drops to or below the threshold and then rises above it.
     */
    private val impressions = mutableMapOf<Any, ComponentImpression>()

    /**
     * Events above the threshold for an id that already has an entry are ignored, so its
     * one-second timer is never restarted.
     */
    fun notifyNewEvent(componentId: Any, visibilityPercentage: Float, impressionPayload: String) {
        val activeImpression: ComponentImpression? = impressions[componentId]
        when (activeImpression) {
            null -> {
                if (visibilityPercentage > DESIRED_PERCENTAGE_VISIBILITY) {
                    val newImpression = ComponentImpression(object : ImpressionListener {
                        override fun onImpressionSent() {
                            Logger.d(TAG) { "event sent $componentId" }
                            impressionTrackingListener(impressionPayload)
                        }
                    })
                    impressions[componentId] = newImpression
                }
            }
            else -> {
                if (!(visibilityPercentage > DESIRED_PERCENTAGE_VISIBILITY)) {
                    // Cancelling a job that has already fired does nothing. Removing the entry
                    // lets the next visible event start a fresh timer.
                    impressions[componentId]?.cancel()
                    impressions.remove(componentId)
                    Logger.d(TAG) { "event canceled $componentId, ${impressions.size}" }
                }
            }
        }
    }

    /**
     * A function responsible of handling the component impression.
     *
     * @param itemId the identifier of the component in the impressions map.
     * @param impressionTracking the impression payload to be sent when that component is visible; ignored when null.
     * @param calculateViewVisibilityPercentage the visible fraction of the component.
     */
    fun manageImpressionTracking(
        itemId: Any,
        impressionTracking: String?,
        calculateViewVisibilityPercentage: Float,
    ) {
        // A null payload is dropped entirely, so it also never cancels a pending timer for this
        // id.
        impressionTracking?.let {
            notifyNewEvent(itemId, calculateViewVisibilityPercentage, it)
        }
    }

    inner class ComponentImpression(
        impressionListener: ImpressionListener,
    ) {

        /**
         * The timer starts as soon as the object is built. The component must stay above the
         * threshold for 1000 ms before the listener runs.
         */
        val job = coroutineScope.launch {
            delay(1000)
            impressionListener.onImpressionSent()
        }

        fun cancel() {
            job.cancel()
        }
    }

    /**
     * Interface responsible of listening and event notify the impression sent.
     */
    interface ImpressionListener {
        fun onImpressionSent()
    }
}
