/*
 * Maps every widget state, whatever its content or position, to the component_widget layout and
 * binds nothing into it, so each such row shows only what that layout inflates.
 */
package com.oblera.publishing.article.component.widget

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder

/** Renders a widget the app has no view for as an empty row. */
class WidgetRenderer : BaseLayoutRenderer<WidgetComponentState>() {

    override fun getItemViewType(componentState: WidgetComponentState, position: Int): Int = R.layout.component_widget

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<WidgetComponentState> =
        object : ComponentViewHolder<WidgetComponentState>(inflatedView) {
            // Nothing from the state is drawn, so a reused row needs no reset when it is rebound.
            override fun bind(item: WidgetComponentState) = Unit
        }
}
