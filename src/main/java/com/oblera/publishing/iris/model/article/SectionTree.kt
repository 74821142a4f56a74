/*
 * Holds a single required section path string, which SectionTreeJsonAdapter reads and writes.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SectionTree(
    val path: String,
)
