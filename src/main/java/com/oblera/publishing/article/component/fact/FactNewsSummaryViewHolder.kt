package com.oblera.publishing.article.component.fact

import android.view.View
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.hermes.typography.Typography

/** A news summary: a fact box in the summary layout, shown whole. */
internal class FactNewsSummaryViewHolder(
    itemView: View,
    typography: Typography,
    linkAttributes: LinkAttributes,
    factAttributes: FactAttributes,
) : FactViewHolder(itemView, typography, linkAttributes, factAttributes) {
    override fun bind(item: FactComponentState) = super.bind(item.copy(isExpanded = true))
}
