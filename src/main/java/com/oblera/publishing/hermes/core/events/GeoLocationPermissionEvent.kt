/*
 * Reports an enabled flag together with a permission status, where each status constant carries a
 * camelCase string value.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class GeoLocationPermissionEvent(
  val isEnabled: Boolean,
  val status: Status
) : Event() {

  enum class Status(val value: String) {
    NOT_DETERMINED("notDetermined"),
    RESTRICTED("restricted"),
    DENIED("denied"),
    AUTHORIZED_ALWAYS("authorizedAlways"),
    AUTHORIZED_WHEN_IN_USE("authorizedWhenInUse")
  }
}
