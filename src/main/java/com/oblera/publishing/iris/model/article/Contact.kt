/*
 * One contact entry of an author, as a type and a value.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both fields are required.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Contact(
    val type: String,
    val value: String,
)
