/*
 * Background colour of a layout, with a nested night variant.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * mqDark has the same type, so it can nest further; both fields default to null.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Layout(
    val backgroundColor: String? = null,
    val mqDark: Layout? = null,
)
