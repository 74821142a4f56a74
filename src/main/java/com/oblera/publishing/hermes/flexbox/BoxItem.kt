package com.oblera.publishing.hermes.flexbox

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.iris.model.flexbox.Box

/**
 * A flexbox [box] in a list, under [adapterId]. [context] holds what the screen knows when the item is made
 * (e.g. the login state), [customData] what later updates add (e.g. the playing video); the renderer gets both
 * as [metadata]. [updatedAt] and [preparedAtMs] change when the box itself changed, so the list redraws it.
 */
data class BoxItem(
    val box: Box,
    val adapterId: String,
    val context: Map<String, Any?> = emptyMap(),
    val customData: Map<String, Any?> = emptyMap(),
    val updatedAt: Long? = null,
    val preparedAtMs: Long? = null,
) : Item {
    override val id: Any? get() = adapterId

    val metadata: Map<String, Any?> get() = context + customData
}
