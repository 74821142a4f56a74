/*
 * Holds a single flag for whether URLs open in new windows.
 */
package com.oblera.publishing.hermes.web

data class WebBehaviorConfig(
  val openUrlsInNewWindows: Boolean
)
