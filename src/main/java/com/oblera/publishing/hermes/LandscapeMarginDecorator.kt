/*
 * Adds equal left and right offsets to RecyclerView items, but only while the device is in
 * landscape and only for items the GenericAdapter reports as Paddable or as ComponentState.
 * getItemOffsets looks up the bound item by adapter position. The companion's shouldAddMargin then
 * decides by checking the item's class together with all of its superclasses.
 */
package com.oblera.publishing.hermes

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.article.ComponentState
import kotlin.reflect.KClass
import kotlin.reflect.full.allSuperclasses

class LandscapeMarginDecorator(
    private val context: Context,
    private val leftRightMarginSizePx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val position = parent.getChildAdapterPosition(view)

            // Views being removed or not yet bound have no adapter position, so their outRect is
            // left untouched.
            if (position != RecyclerView.NO_POSITION) {
                val adapter = parent.adapter as? GenericAdapter
                val item = adapter?.getItemAtPos(position)

                if (item != null && (item is Paddable || shouldAddMargin(item::class))) {
                    outRect.left = leftRightMarginSizePx
                    outRect.right = leftRightMarginSizePx
                }
            }
        }
    }

    /**
     * In landscape, this decorator adds margins to the left and right of ComponentState and Paddable items
     */
    companion object {
        private val applyMarginTo = setOf<KClass<*>>(ComponentState::class)

        fun shouldAddMargin(clazz: KClass<*>) : Boolean {
            // allSuperclasses also lists interfaces, so a class implementing Paddable or extending
            // ComponentState matches even without a direct check.
            val classes = setOf(clazz) + clazz.allSuperclasses
            val found = classes.find {applyMarginTo.contains(it)}

            return found != null || classes.contains(Paddable::class)
        }
    }


    /**
     * Mark a component with this interface to tell this class that left and right padding will be needed.
     */
    interface Paddable
}
