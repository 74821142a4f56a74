/*
 * Failure and Success data-class events for the login wall dialog, each forwarding an origin
 * string to the parent.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

sealed class LoginWallDialogEvent(open val origin: String): Event() {
  data class Failure(override val origin: String): LoginWallDialogEvent(origin = origin)
  data class Success(override val origin: String): LoginWallDialogEvent(origin = origin)
}
