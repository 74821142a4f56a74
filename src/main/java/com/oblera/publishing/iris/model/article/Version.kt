/*
 * Carries one required sequence number, serialized with Moshi as sequenceNo.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Version(val sequenceNo: Long)
