/*
 * Renders share states by mapping every state to the component_share layout and wrapping each
 * inflated view in a ShareViewHolder.
 */
package com.oblera.publishing.article.component.share

import android.view.View

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder

class ShareRenderer : BaseLayoutRenderer<ShareComponentState>() {

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<ShareComponentState> {
        return ShareViewHolder(inflatedView)
    }

    /**
     * The layout resource id doubles as the view type, so onViewTypeLayoutInflated needs no check
     * of viewType.
     */
    override fun getItemViewType(componentState: ShareComponentState, position: Int): Int {
        return R.layout.component_share
    }
}
