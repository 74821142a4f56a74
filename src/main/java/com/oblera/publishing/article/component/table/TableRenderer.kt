/*
 * Supplies table view holders with the typography and table attributes taken from the article
 * theme, plus the device info provider. theme must run before the first holder is created, because
 * both fields are lateinit and reading them earlier throws UninitializedPropertyAccessException.
 */
package com.oblera.publishing.article.component.table

import android.view.View

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

class TableRenderer(private val hermesInfoProvider: HermesInfoProvider) : BaseLayoutRenderer<TableComponentState>() {

    private lateinit var typography: Typography
    private lateinit var tableAttributes: TableAttributes

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        tableAttributes = articleTheme.tableAttributes
    }

    /**
     * Each holder keeps the values current at its creation; a later theme call does not change
     * holders already built.
     */
    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<TableComponentState> {
        return TableViewHolder(inflatedView, typography, tableAttributes, hermesInfoProvider)
    }

    override fun getItemViewType(componentState: TableComponentState, position: Int): Int {
        return R.layout.component_table
    }
}
