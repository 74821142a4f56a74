/*
 * Rebuilds a TableLayout on each bind: old rows are cleared, then one divided TableRow is made per
 * state row and one TextView per cell. A cell becomes a header when its row or column index is
 * listed, which picks its layout, text style and optional background; cells in multi-column tables
 * get a screen-based width cap.
 */
package com.oblera.publishing.article.component.table

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.device.Screen
import com.oblera.publishing.hermes.ui.common.extensions.context

class TableViewHolder(
    itemView: View,
    private val typography: Typography,
    private val tableAttributes: TableAttributes,
    private val hermesInfoProvider: HermesInfoProvider,
) : ComponentViewHolder<TableComponentState>(itemView) {

    private val tableLayout = itemView.findViewById<TableLayout>(R.id.table)

    override fun bind(item: TableComponentState) {
        val layoutInflater = LayoutInflater.from(context)

        // Clearing first means binding the same holder again replaces the table instead of
        // appending to it.
        tableLayout.removeAllViews()

        val rows = item.rows
        // The cap is 80% of the width in portrait and of the height otherwise, truncated: a
        // 1080-pixel-wide portrait screen gives 864.
        val maxCellWidth: Int = ((if (hermesInfoProvider.screenOrientation == Screen.Orientation.PORTRAIT) hermesInfoProvider.screenSize.width else hermesInfoProvider.screenSize.height) * 0.8).toInt()
        // Judged from the first row only; an empty table counts as single-column, and
        // single-column cells are left uncapped.
        val isSingleColumnTable = (rows.firstOrNull()?.size ?: 0) <= 1

        for (rowIndex in 0 until rows.size) {
            val tableRow = TableRow(context)
            tableRow.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.table_vertical_divider)
            tableRow.showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END

            for (columnIndex in 0 until rows[rowIndex].size) {
                // For example, rowHeaders [0] and columnHeaders [0] make the whole first row and
                // the whole first column headers.
                val isHeader = item.rowHeaders.contains(rowIndex) || item.columnHeaders.contains(columnIndex)
                // Inflating against tableRow without attaching gives TableRow layout params; the
                // view is added explicitly below. Both layouts need a TextView root, or the cast
                // throws.
                val dataCell: TextView = layoutInflater.inflate(
                    if(isHeader) R.layout.component_table_header else R.layout.component_table_row,
                    tableRow,
                    false
                ) as TextView

                if(!isSingleColumnTable) {
                    dataCell.maxWidth = maxCellWidth
                }

                if (isHeader) {
                    typography.applyTextStyle(dataCell, TextStyleName.ARTICLE_TABLE_HEADER)
                    tableAttributes.tableHeaderBackgroundColorResId?.let {
                        dataCell.setBackgroundColor(ContextCompat.getColor(context, it))
                    }
                } else {
                    typography.applyTextStyle(dataCell, TextStyleName.ARTICLE_TABLE_ROW)
                }
                dataCell.text = rows[rowIndex][columnIndex]

                tableRow.addView(dataCell)
            }
            tableLayout.addView(tableRow)
        }
    }

}
