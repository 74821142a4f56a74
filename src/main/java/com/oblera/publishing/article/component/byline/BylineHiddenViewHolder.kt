package com.oblera.publishing.article.component.byline

import android.view.View
import com.oblera.publishing.article.component.ComponentViewHolder

/** A byline without authors: an empty row. */
internal class BylineHiddenViewHolder(itemView: View) : ComponentViewHolder<BylineComponentState>(itemView) {
    override fun bind(item: BylineComponentState) = Unit
}
