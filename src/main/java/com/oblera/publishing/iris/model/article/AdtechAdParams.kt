/*
 * Holds three required strings read from JSON by a Moshi-generated adapter, which throws if any is
 * missing or null.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdtechAdParams(
    val kvSections: String,
    val kvTags: String,
    val kvPageGen: String
)
