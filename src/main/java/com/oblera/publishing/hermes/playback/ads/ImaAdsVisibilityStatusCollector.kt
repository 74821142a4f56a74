/*
 * Turns each incoming visibility value into an ad status and passes it downstream, reading the
 * skip permission at the moment a visible value arrives.
 */
package com.oblera.publishing.hermes.playback.ads

import kotlinx.coroutines.flow.FlowCollector

public class ImaAdsVisibilityStatusCollector<T>(
    private val collector: FlowCollector<ImaAdStatus>,
    private val provider: ImaAdsVisibilityStatusProvider
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Booleans, because any other T makes the cast throw.
        collector.emit(
            (value as Boolean).let { visible ->
                if (!visible) {
                    ImaAdStatus.None
                } else {
                    ImaAdStatus.Visible(provider.allowSkipImaAdsProvider.isSkipAllowed())
                }
            },
        )
    }
}
