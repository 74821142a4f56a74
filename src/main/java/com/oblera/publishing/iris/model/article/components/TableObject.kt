package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.Headers
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

/**
 * A table consisting of a list of rows and its headers.
 *
 * @param rows A 2D list of strings containing the rows of the table.
 * @param headers The table headers.
 */
@JsonClass(generateAdapter = true )
data class TableObject(
    val rows: List<List<String>> = emptyList(),
    val headers: Headers,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT
): IrisObject(TYPE, requires, fallbackFor) {
    /**
     * TYPE is passed to IrisObject as this component's type. headers has no default, so it must be
     * supplied, while rows falls back to an empty list.
     */
    companion object {
        const val TYPE = "table"
    }
}
