/*
 * A downstream filter that forwards only the values whose Int form equals videoAdIdRequestCode.
 */
package com.oblera.publishing.hermes.video

import kotlinx.coroutines.flow.FlowCollector

internal class AdHidingFilterCollector<T>(
  private val collector: FlowCollector<T>,
  private val videoAdIdRequestCode: Int,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // toInt truncates, so 3.7 matches code 3, and a non-Number value throws ClassCastException.
    if ((value as Number).toInt() == videoAdIdRequestCode) {
      collector.emit(value)
    }
  }
}
