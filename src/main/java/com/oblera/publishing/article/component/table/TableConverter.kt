/*
 * Converts a table component into its state by passing rows and header indices through unchanged;
 * article and id are unused.
 */
package com.oblera.publishing.article.component.table

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.TableComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class TableConverter : ComponentConverter<TableComponent, TableComponentState> {
    override suspend fun apply(article: HermesArticle, component: TableComponent, id: Any?): TableComponentState {
        // Header indices beyond the row or column count simply match no cell in the view holder.
        return TableComponentState(
            component.rows,
            component.headers.rows,
            component.headers.columns
        )
    }
}
