/*
 * Plugs content board ads into a RecyclerView adapter through ItemResolver. Each ad gets a view
 * type equal to its hashCode. onCreateViewHolder finds the ad with that hash in the item list,
 * builds a ContentBoardAdComponent for it with the shared router, and hosts it in a full-width
 * LithoView. The card's content is fixed when the holder is created.
 */
package com.oblera.publishing.hermes.contentboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.hermes.presentation.contentboard.ContentBoardAdItem
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.logger.Logger

/**
 * The router is passed to every component this resolver builds and is used later for click
 * navigation.
 */
class ContentBoardItemResolver(private val router: Router) : ItemResolver {

    companion object {
        private val TAG = ContentBoardItemResolver::class.java.simpleName
    }

    /**
     * Using hashCode as the view type gives each distinct ad its own type, which lets
     * onCreateViewHolder recover the ad from the type alone. Items of other classes get null.
     */
    override fun getItemViewType(item: Item, position: Int, total: Int): Int? {
        return if (item is ContentBoardAdItem) item.hashCode() else null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>
    ): RecyclerView.ViewHolder {

        // The first item whose hashCode equals viewType is taken. If there is no match, or the
        // match is not a ContentBoardAdItem, the cast throws.
        val ad = items.find {
            it.hashCode() == viewType
        } as ContentBoardAdItem

        Logger.i(
            TAG,
            "creativeId ON CREATE VIEW HOLDER ${ad.id} $viewType"
        )

        // Each holder gets a fresh ComponentContext built from the parent's context.
        val component = createAdLithoComponent(ad, ComponentContext(parent.context))
        // The width matches the RecyclerView and the height wraps, so the card's height follows
        // from the component's 1.2 aspect ratio.
        val view = LithoView.create(parent.context, component).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ContentBoardAdViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun useCacheFor(viewType: Int): Boolean {
        return super.useCacheFor(viewType)
    }

    private fun createAdLithoComponent(
        ad: ContentBoardAdItem,
        componentContext: ComponentContext
    ): Component {
        return ContentBoardAdComponent.create(componentContext)
            .ad(ad)
            .router(router)
            .build()
    }

    /**
     * bind adds nothing because the LithoView already holds the component built for its ad.
     */
    class ContentBoardAdViewHolder(val view: View) : ItemViewHolder<ContentBoardAdItem>(view) {
        override fun bind(item: ContentBoardAdItem) {
        }
    }
}
