/*
 * Holds a share view; bind leaves it as inflated, since the state has no fields.
 */
package com.oblera.publishing.article.component.share

import android.view.View

import com.oblera.publishing.article.component.ComponentViewHolder

class ShareViewHolder(itemView: View) : ComponentViewHolder<ShareComponentState>(itemView) {

    override fun bind(item: ShareComponentState) {
    }
}
