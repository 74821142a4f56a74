/*
 * Turns BoxItems into RecyclerView rows rendered by Flexboxer. Each box's hash code serves as its
 * view type, and the holder is created with the box already rendered, so binding only records the
 * item and a view is reused only for items with the same hash. Taps inside a box go to
 * OnBoxClickedListener, and an optional BoxOnscreenListener hears each holder's attach and detach
 * from coroutines.
 */
package com.oblera.publishing.hermes.flexbox

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.article.component.EmptyViewHolder
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.hermes.ui.common.extensions.isNightMode
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.launch

class BoxItemResolver(
    private val flexboxer: Flexboxer,
    private val listener: OnBoxClickedListener,
    private val boxOnscreenListener: BoxOnscreenListener? = null,
) : ItemResolver {
    companion object {
        val TAG: String = BoxItemResolver::class.java.simpleName
    }

    interface OnBoxClickedListener {
        fun onBoxClicked(context: Context, tapAction: TapAction, trackingPayload: String?)
    }

    interface BoxOnscreenListener {
        suspend fun onAttach(item: BoxItem)

        suspend fun onDetach(item: BoxItem)
    }

    override fun getItemViewType(item: Item, position: Int): Int? {
        if (item is BoxItem) {
            // Ensure unique identification of Box Items.
            return item.hashCode()
        }

        return null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>,
    ): RecyclerView.ViewHolder {
        // An empty list fails here with IllegalArgumentException, since no BoxItem could then be
        // found for the view type.
        require(items.isNotEmpty()) {
            "Provided list of items cannot be empty, illegal list state"
        }

        // The first item whose hash equals the view type supplies the box, so if two items share a
        // hash the earlier one decides the rendering.
        val item = items.firstOrNull { item ->
            item.hashCode() == viewType
        } as BoxItem?

        if (item != null) {
            val context = parent.context

            // Night mode and metadata are read now, once per holder, and the holder keeps this
            // rendering for its whole life because bind does not redraw it.
            return FlexboxerViewHolder(
                itemView = flexboxer.process(
                    context,
                    item.box,
                    true,
                    context.isNightMode,
                    item.metadata,
                ) { _, tapAction, trackingPayload ->
                    listener.onBoxClicked(context, tapAction, trackingPayload)
                }.apply {
                    tag = item.id
                },
                boxOnscreenListener = boxOnscreenListener,
            )
        }

        // When nothing matches, each item is listed by index, id, hash and class, such as "0:
        // item.id: …", and an EmptyViewHolder is returned instead of throwing.
        val errorMessage = "No BoxItem with hash code = $viewType found in ${
            items.mapIndexed { i, item -> "$i: item.id: ${item.id}, item.hashCode(): ${item.hashCode()}, item.javaClass: ${item.javaClass.simpleName}" }
        }"

        Logger.e(TAG, IllegalStateException(errorMessage)) {
            errorMessage
        }

        return EmptyViewHolder(parent.context)
    }

    class FlexboxerViewHolder(
        itemView: View,
        private val boxOnscreenListener: BoxOnscreenListener? = null,
    ) : ItemViewHolder<BoxItem>(itemView) {
        private var item: BoxItem? = null

        override fun shouldReuseUpdatedViewHolder(): Boolean {
            return true
        }

        override fun bind(item: BoxItem) {
            this.item = item
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // The item argument is evaluated only when a listener is set, so item!! throws only if
            // a listener exists and the view attaches before bind has run.
            coroutineScope.launch {
                boxOnscreenListener?.onAttach(item!!)
            }
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            coroutineScope.launch {
                boxOnscreenListener?.onDetach(item!!)
            }
        }
    }
}
