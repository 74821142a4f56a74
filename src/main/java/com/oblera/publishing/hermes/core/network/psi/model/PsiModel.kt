/*
 * Groups a Properties object with a non-null id and version string.
 */
package com.oblera.publishing.hermes.core.network.psi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PsiModel(
        val properties: Properties,
        val id: String,
        val version: String
)
