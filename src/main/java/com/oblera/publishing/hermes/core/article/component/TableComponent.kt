/*
 * Describes a table as rows of string cells, plus Headers giving the indices of header rows and
 * columns.
 */
package com.oblera.publishing.hermes.core.article.component

data class TableComponent(
    val rows: List<List<String>> = emptyList(),
    val headers: Headers,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component("table", requires, fallbackFor) {
    /**
     * Both index lists default to empty, for example rows = [0] names only the first row.
     */
    data class Headers(
        val rows: List<Int> = emptyList(),
        val columns: List<Int> = emptyList()
    )

    companion object {
        const val TYPE = "table"
    }
}
