/*
 * Turns per-box visibility updates into delayed impression events. A box that stays more than
 * DESIRED_PERCENTAGE_VISIBILITY visible for one second has its payload emitted on
 * impressionsObservable. notifyNewEvent keeps at most one BoxImpression per box id in a map. It
 * starts that impression's timer on high visibility, and disposes and removes the impression when
 * visibility drops.
 */
package com.oblera.publishing.flexboxer.litho

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

class ImpressionHandler {
    companion object {
        const val DESIRED_PERCENTAGE_VISIBILITY = 0.666
    }
    private val TAG = "ImpressionHandler"

    interface ImpressionListener {
        fun onImpressionSent()
    }

    /**
     * Constructing an instance starts the one-second timer at once. When the timer fires, the
     * listener runs on RxJava's computation scheduler rather than on the caller's thread.
     */
    private inner class BoxImpression(impressionListener: ImpressionListener) {
        private val disposable: Disposable = Single.timer(1, TimeUnit.SECONDS)
            .subscribe { impressionListener.onImpressionSent() }

        fun cancel() {
            disposable.dispose()
        }
    }

    /**
     * Serialized so that onNext calls coming from several timer threads reach subscribers one at a
     * time.
     */
    private val impressionEmitter: Subject<Map<String, Any>> = PublishSubject.create<Map<String, Any>>().toSerialized()
    val impressionsObservable: Observable<Map<String, Any>>
        get() = impressionEmitter


    private val impressions: MutableMap<Any, BoxImpression> = mutableMapOf()

    fun notifyNewEvent(boxId: Any, visibilityPercentage: Float, impressionPayload: Map<String,Any>) {
        val impression = impressions[boxId]
        // For example, a reading of 0.8 starts a timer if the box has none, while a later 0.3
        // within that second cancels it, so nothing is emitted.
        if(visibilityPercentage > DESIRED_PERCENTAGE_VISIBILITY) {
            // The entry stays in the map after its timer fires. Repeated high readings for the
            // same box therefore emit only once, until visibility drops to or below the threshold
            // and the entry is removed.
            if(impression == null) {
                val newImpression = BoxImpression(object: ImpressionListener {
                    override fun onImpressionSent() {
                        Log.e(TAG,"event sent $boxId")
                        impressionEmitter.onNext(impressionPayload)
                    }
                })
                impressions[boxId] = newImpression
            }
        } else {
            impression?.apply {
                cancel()
                impressions.remove(boxId)
                Log.e(TAG,"event canceled $boxId, ${impressions.size}")
            }
        }
    }

}
