/*
 * Holds a tap action's optional string fields, each defaulting to null.
 */
package com.oblera.publishing.flexboxer.model.general

data class TapAction(
    val type: String? = null,
    val uri: String? = null,
    val expandedUri: String? = null,
    val theme: String? = null
)
