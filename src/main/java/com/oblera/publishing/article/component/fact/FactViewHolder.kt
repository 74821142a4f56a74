package com.oblera.publishing.article.component.fact

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.fact.FactComponentState.FactItem
import com.oblera.publishing.article.component.fact.FactComponentState.Type
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.hermes.typography.Typography

/**
 * A fact box: its header label, title and entries. A box that doesn't start expanded shows its
 * first entry and a show-more button that opens the rest.
 */
internal open class FactViewHolder(
    itemView: View,
    private val typography: Typography,
    private val linkAttributes: LinkAttributes,
    private val factAttributes: FactAttributes,
) : ComponentViewHolder<FactComponentState>(itemView) {

    private val header: TextView = itemView.findViewById(R.id.factHeader)
    private val title: TextView = itemView.findViewById(R.id.textViewTitle)
    private val container: LinearLayout = itemView.findViewById(R.id.factContainer)
    private val buttonExpand: TextView = itemView.findViewById(R.id.buttonExpand)
    private val gradientView: View = itemView.findViewById(R.id.gradientView)

    init {
        typography.applyTextStyle(header, "ARTICLE_FACT_LABEL")
        typography.applyTextStyle(title, "ARTICLE_FACT_TITLE")
        typography.applyTextStyle(buttonExpand, "ARTICLE_FACT_SHOW_MORE")
        factAttributes.backgroundColor?.let { itemView.setBackgroundColor(itemView.context.getColor(it)) }
        factAttributes.accentColor?.let { buttonExpand.setTextColor(itemView.context.getColor(it)) }
        factAttributes.gradientColor?.let { gradientView.setBackgroundColor(itemView.context.getColor(it)) }
    }

    override fun bind(item: FactComponentState) {
        header.text = item.factHeader
        header.visibility = if (item.factHeader.isBlank()) View.GONE else View.VISIBLE
        title.text = item.factTitle
        title.visibility = if (item.factTitle.isBlank()) View.GONE else View.VISIBLE
        container.removeAllViews()
        val entries = item.factElements.mapIndexed { index, factItem -> entryView(factItem, orderOf(item.factElements, index)) }
        entries.forEach(container::addView)
        showExpanded(entries, item.isExpanded)
        buttonExpand.setOnClickListener { showExpanded(entries, true) }
    }

    private fun showExpanded(entries: List<View>, expanded: Boolean) {
        entries.forEachIndexed { index, view -> view.visibility = if (expanded || index == 0) View.VISIBLE else View.GONE }
        val collapsed = !expanded && entries.size > 1
        buttonExpand.visibility = if (collapsed) View.VISIBLE else View.GONE
        gradientView.visibility = if (collapsed) View.VISIBLE else View.GONE
    }

    /** The number of an ordered list entry among the entries of its list, else null. */
    private fun orderOf(items: List<FactItem>, index: Int): Int? {
        val item = items[index]
        if (item.type != Type.LIST || item.subtype != FactItem.Subtype.ORDERED) return null
        return items.subList(0, index + 1).takeLastWhile { it.type == Type.LIST && it.subtype == item.subtype }.size
    }

    private fun entryView(item: FactItem, order: Int?): View = when (item.type) {
        Type.TEXT -> TextView(itemView.context).also { text ->
            typography.applyTextStyle(text, if (item.subtype == FactItem.Subtype.HEADING) "ARTICLE_FACT_TITLE" else "ARTICLE_FACT_CONTENT")
            text.text = item.text
            linkAttributes.applyLinkMovementMethod(text)
        }
        Type.LIST -> LayoutInflater.from(itemView.context).inflate(R.layout.component_fact_item_list, container, false).also { row ->
            val bullet = row.findViewById<TextView>(R.id.textViewOrder)
            val text = row.findViewById<TextView>(R.id.textViewText)
            typography.applyTextStyle(bullet, "ARTICLE_FACT_LIST_BULLET")
            typography.applyTextStyle(text, "ARTICLE_FACT_LIST")
            bullet.text = order?.let { "$it." } ?: BULLET
            text.text = item.text
            linkAttributes.applyLinkMovementMethod(text)
        }
    }

    private companion object {
        const val BULLET = "\u2022"
    }
}
