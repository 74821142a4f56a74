/*
 * A plain event class holding a single fromOverlay flag and nothing else.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class LocalNewsChangeLocationUserIntentEvent(val fromOverlay: Boolean) : Event()
