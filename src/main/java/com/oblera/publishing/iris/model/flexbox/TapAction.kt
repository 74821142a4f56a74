package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.Serializable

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
) {
    /** The link to open, empty when the box has none. */
    fun safeUri(): String = uri.orEmpty()
}
