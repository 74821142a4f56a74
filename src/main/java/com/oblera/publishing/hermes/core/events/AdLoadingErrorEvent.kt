/*
 * Event for a failed ad load on an inventory code, optionally tied to an article id.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class AdLoadingErrorEvent(
    val inventoryCode: String,
    val articleId: String? = null
) : Event()
