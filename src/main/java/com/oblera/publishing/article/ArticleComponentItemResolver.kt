/*
 * Maps adapter items to component renderers, hands view-type and view-holder creation to them, and
 * applies the current article theme. getItemViewType finds a renderer by the item's class or its
 * direct supertypes, asks it for a view type and records that type-to-renderer pairing.
 * onCreateViewHolder and useCacheFor later read this pairing, so a type must be resolved before
 * its holder is created. Attaching to a list or changing the theme repaints the list background
 * and lets every renderer adjust the recycled view pool.
 */
package com.oblera.publishing.article

import android.graphics.Color
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.ArticleThemeRegister
import com.oblera.publishing.hermes.ui.common.extensions.postUi
import com.oblera.publishing.logger.Logger
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

class ArticleComponentItemResolver(
    renderers: Map<KClass<*>, ComponentRenderer<*>>,
    private val articleThemeRegister: ArticleThemeRegister,
) : ItemResolver {

    private val renderers: Map<KClass<*>, ComponentRenderer<*>> = renderers
    /**
     * Filled by getItemViewType and keyed by the view types renderers return; if two renderers
     * return the same type, the later one overwrites the earlier.
     */
    private val itemTypeRenderer = SparseArray<ComponentRenderer<*>>()
    /**
     * Starts as the register's default, is replaced only by changeTheme, and is handed to a
     * renderer each time it creates a holder.
     */
    private var selectedArticleTheme: ArticleTheme = articleThemeRegister.default()
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        Logger.d(TAG) { "onAttachedToRecyclerView $recyclerView" }
        this.recyclerView = recyclerView
        updateRecyclerViewBackground()
        updateRecycledViewPool(recyclerView.recycledViewPool)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        Logger.v(TAG) { "onDetachedFromRecyclerView $recyclerView" }
        this.recyclerView = null
    }

    /**
     * Returns null when neither the item's class nor any direct supertype has a renderer.
     */
    override fun getItemViewType(item: Item, position: Int): Int? {
        @Suppress("UNCHECKED_CAST")
        val matchingRenderer = getMatchingRenderer(item::class as KClass<out ComponentState>) ?: return null
        @Suppress("UNCHECKED_CAST")
        val itemViewType = (matchingRenderer as ComponentRenderer<ComponentState>).getItemViewType(item as ComponentState, position)
        itemTypeRenderer.put(itemViewType, matchingRenderer)
        return itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder {

        val renderer = itemTypeRenderer.get(viewType)

        // The theme is set just before creation, so holders made after changeTheme get the new
        // theme; holders already created are not rethemed here.
        renderer.theme(selectedArticleTheme)
        return (renderer.onCreateViewHolder(parent, viewType, items)).also {
            Logger.v(TAG) { "Rendered ${it.javaClass.simpleName}" }
        }
    }

    override fun useCacheFor(viewType: Int): Boolean {
        // An unknown view type reports false rather than failing.
        return itemTypeRenderer[viewType]?.useCacheFor(viewType) ?: false
    }

    /**
     * The id goes to the register as given; background and pool are updated only while attached,
     * and otherwise on the next attach.
     */
    fun changeTheme(themeId: Any?) {
        selectedArticleTheme = articleThemeRegister[themeId]
        recyclerView?.let {
            updateRecyclerViewBackground()
            updateRecycledViewPool(it.recycledViewPool)
        }
    }
    private fun getMatchingRenderer(componentClass: KClass<out ComponentState>): ComponentRenderer<*>? {
        // Checks the exact class first, then its direct superclasses and interfaces; a subclass of
        // a class with a renderer falls back to that renderer, but a grandparent is never
        // searched.
        val supported = (listOf(componentClass) + componentClass.superclasses).firstOrNull {
            renderers.containsKey(it)
        }
        Logger.v(TAG) { "Matching renderer for componentClass ${componentClass.simpleName}, supported: ${supported?.simpleName}" }
        return supported?.let { renderers[it] }
    }

    private fun updateRecyclerViewBackground() {
        val backgroundColor = selectedArticleTheme.backgroundColor
        val color = backgroundColor.takeIf { it.isSet() }?.get(recyclerView!!.context)
        // An unset or transparent theme colour leaves the current background as it is; otherwise
        // the colour is applied through postUi.
        if (color != null && color != Color.TRANSPARENT) {
            recyclerView?.postUi {
                setBackgroundColor(color)
            }
        }
    }

    /**
     * Runs again on every attach and every theme change, so each renderer receives the same pool
     * repeatedly.
     */
    private fun updateRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        renderers.values.forEach { renderer ->
            renderer.modifyRecycledViewPool(recycledViewPool)
        }
    }

    companion object {
        private const val TAG = "ArticleComponentItemResolver"
    }
}
