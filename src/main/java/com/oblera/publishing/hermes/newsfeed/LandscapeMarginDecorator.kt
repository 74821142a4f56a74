/*
 * Adds equal left and right margins to RecyclerView items in landscape orientation, but only for
 * items of selected types. getItemOffsets looks up the item at the view's adapter position through
 * GenericAdapter. shouldAddMargin accepts a class if it, or any of its superclasses or interfaces,
 * is listed in applyMarginTo or is Paddable. Items from other adapters, or views without an
 * adapter position, get no offset.
 */
package com.oblera.publishing.hermes.newsfeed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.presentation.bookmarks.model.BookmarkItem
import com.oblera.publishing.hermes.presentation.contentboard.ContentBoardAdItem
import com.oblera.publishing.hermes.presentation.multimedia.MultimediaItem
import com.oblera.publishing.hermes.presentation.pushhistory.model.PushHistoryItem

import kotlin.reflect.KClass
import kotlin.reflect.full.allSuperclasses

internal class LandscapeMarginDecorator(
    private val context: Context,
    private val leftRightMarginSizePx: Int
) : RecyclerView.ItemDecoration() {

    /**
     * This is a marker interface, so an item implementing it gets margins even when its class is
     * not listed in applyMarginTo.
     */
    interface Paddable

    companion object {
        private val applyMarginTo = setOf(
            ComponentState::class,
            BookmarkItem::class,
            MultimediaItem::class,
            PushHistoryItem::class,
            ContentBoardAdItem::class
        )

        @VisibleForTesting
        internal fun shouldAddMargin(clazz: KClass<out Any>): Boolean {
            // allSuperclasses includes interfaces, so a type extending or implementing a listed
            // one also matches; for example, a subclass of BookmarkItem yields a set containing
            // BookmarkItem::class.
            val kClasses = setOf(clazz) + clazz.allSuperclasses
            return kClasses.any { applyMarginTo.contains(it) } || kClasses.contains(Paddable::class)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The orientation is read on every call, so in portrait the offsets are left untouched.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                val adapter = parent.adapter as? GenericAdapter
                val itemAtPos: Item? = adapter?.getItemAtPos(position)

                if (itemAtPos != null) {
                    if (itemAtPos is Paddable || shouldAddMargin(itemAtPos::class)) {
                        outRect.left = leftRightMarginSizePx
                        outRect.right = leftRightMarginSizePx
                    }
                }
            }
        }
    }
}
