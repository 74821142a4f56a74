package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * What a tap on a box opens: [uri] (or [expandedUri], the full link), in the app or in the
 * system browser when [destination] says so.
 */
@Serializable
data class TapAction(
    val type: String? = null,
    val uri: String? = null,
    val expandedUri: String? = null,
    val theme: String? = null,
    val destination: String? = null,
    /** Data the app attaches for its own routes, e.g. a gallery's position and images. */
    @Transient
    val payload: Map<String, Any>? = null,
) {
    /** The link to open, empty when the box has none. */
    fun safeUri(): String = uri.orEmpty()
}
