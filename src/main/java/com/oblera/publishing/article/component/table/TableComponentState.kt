/*
 * Table content: rows of cell text, plus row and column indices that mark header cells; all
 * default to empty.
 */
package com.oblera.publishing.article.component.table

import com.oblera.publishing.article.ComponentState

class TableComponentState(
    val rows: List<List<String>> = emptyList(),
    val rowHeaders: List<Int> = emptyList(),
    val columnHeaders: List<Int> = emptyList()
) : ComponentState
