/*
 * Pulls the VideoDetailsUiState out of a pair and re-emits the ad event flow, mapped against it,
 * into the collector.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.video.model.VideoDetailsUiState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun initCompanionAdsFlatMapLatest(
  collector: FlowCollector<Any?>,
  value: Any?,
  viewModel: VideoViewModel,
) {
  val videoDetailsUiState = (value as Pair<*, *>).second as VideoDetailsUiState
  // Suspends until the mapped flow completes or the caller is cancelled.
  collector.emitAll(
    viewModel.adEventProvider.adEventFlow.initCompanionAdsLambdaMapFlow(
      videoDetailsUiState = videoDetailsUiState,
    ),
  )
}
