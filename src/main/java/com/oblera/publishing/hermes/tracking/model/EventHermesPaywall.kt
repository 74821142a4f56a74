/*
 * Lists the paywall kinds, each paired with its lowercase string value.
 */
package com.oblera.publishing.hermes.tracking.model

enum class EventHermesPaywall(
  val value: String,
) {
  OPEN("open"),
  METERED("metered"),
  CLOSED("closed"),
  LOGIN("login"),
}
