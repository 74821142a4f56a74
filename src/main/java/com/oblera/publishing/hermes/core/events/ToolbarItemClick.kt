/*
 * Event naming a clicked toolbar item, with a shared ready-made instance for the podcast item.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class ToolbarItemClick(val name: String) : Event() {
    companion object {
        val podcast = ToolbarItemClick("podcast")
    }
}
