/*
 * Contract for a renderer of one component-state type: it names a view type for each state and
 * builds holders. Caching, theming and pool tuning are optional and do nothing by default.
 */
package com.oblera.publishing.article.component

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.theme.ArticleTheme

interface ComponentRenderer<T : ComponentState> {
    fun getItemViewType(componentState: T, position: Int): Int
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int, items: List<Item>): RecyclerView.ViewHolder

    fun useCacheFor(viewType: Int) : Boolean {
        return false
    }

    fun theme(articleTheme: ArticleTheme) {
        // no-op
    }

    fun modifyRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        // no-op
    }
}
