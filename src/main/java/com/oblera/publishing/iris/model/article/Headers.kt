/*
 * Holds two integer lists, rows and columns, each empty when not given.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Headers(
    val rows: List<Int> = emptyList(),
    val columns: List<Int> = emptyList()
)
