/*
 * Draws a dividing line whose insets are set on each bind from the state's withMargin flag.
 */
package com.oblera.publishing.article.component.line

import android.view.View
import android.view.ViewGroup
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder

/** Renders a dividing line, inset by the component margin when its state asks for one. */
object LineRenderer : BaseLayoutRenderer<LineComponentState>() {

    override fun getItemViewType(componentState: LineComponentState, position: Int): Int = R.layout.component_line

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<LineComponentState> =
        object : ComponentViewHolder<LineComponentState>(inflatedView) {
            override fun bind(item: LineComponentState) {
                // With a 16 px margin the line gets 16 on the left and right and 8 above and
                // below. Without one all four are set to 0, which also clears a margin left by an
                // earlier bind of a recycled view.
                val margin = if (item.withMargin) itemView.resources.getDimensionPixelSize(R.dimen.component_horizontal_margin) else 0
                (itemView.findViewById<View>(R.id.line).layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin / 2, margin, margin / 2)
            }
        }
}
