/*
 * Renders subheading states by mapping every state to the component_subheading layout and wrapping
 * each inflated view in a SubheadingViewHolder.
 */
package com.oblera.publishing.article.component.subheading

import android.view.View

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder

class SubheadingRenderer : BaseLayoutRenderer<SubheadingComponentState>() {

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<SubheadingComponentState> {
        return SubheadingViewHolder(inflatedView)
    }

    /**
     * The layout resource id doubles as the view type, so one layout serves all subheadings.
     */
    override fun getItemViewType(componentState: SubheadingComponentState, position: Int): Int {
        return R.layout.component_subheading
    }
}
