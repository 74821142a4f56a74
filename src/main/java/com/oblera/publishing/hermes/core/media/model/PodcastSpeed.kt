/*
 * Lists the playback speeds with their labels and maps any speed to the entry equal to the closest
 * value, falling back to 1x.
 */
package com.oblera.publishing.hermes.core.media.model

import com.oblera.publishing.hermes.core.extensions.closestValue

enum class PodcastSpeed(val speed: Float, val text: String) {

  X0_5(0.5f, "0.5x"),
  X1_0(1.0f, "1x"),
  X1_25(1.25f, "1.25x"),
  X1_5(1.5f, "1.5x"),
  X2_0(2.0f, "2x");

  companion object {
    fun getPodcastSpeed(speed: Float): PodcastSpeed {
      val closestValue = values().toList().map { it.speed }.closestValue(speed)
      return values().find { it.speed == closestValue } ?: getDefaultPodcastSpeed()
    }

    fun getDefaultPodcastSpeed() = X1_0
  }
}
