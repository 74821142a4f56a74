/*
 * Holds a subheading view; bind leaves it as inflated, since the state has no fields.
 */
package com.oblera.publishing.article.component.subheading

import android.view.View

import com.oblera.publishing.article.component.ComponentViewHolder

class SubheadingViewHolder(itemView: View) : ComponentViewHolder<SubheadingComponentState>(itemView) {

    override fun bind(item: SubheadingComponentState) {
    }
}
