/*
 * Lets a pair through only when viewModel.prerollAdLoaded accepts the pair's AdEvent.
 */
package com.oblera.publishing.hermes.video

import com.google.ads.interactivemedia.v3.api.AdEvent

import kotlinx.coroutines.flow.FlowCollector

internal class CompanionAdsFilterCollector<T>(
  private val collector: FlowCollector<T>,
  private val viewModel: VideoViewModel,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Makes value.second usable as an AdEvent, and a non-Pair value throws ClassCastException
    // here.
    value as Pair<*, AdEvent>
    if (viewModel.prerollAdLoaded(value.second)) {
      collector.emit(value)
    }
  }
}
