/*
 * Holds the matches from the last setData and a cursor into them. setData resets the cursor and
 * moves to the first match, and each call to next advances it, wrapping after the last. Scrolling
 * needs setJsonPreviewView first; without it the cursor still moves but nothing scrolls.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search

import android.widget.TextView
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonElementView
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonPreviewView

/** Shows how many elements match the search, and scrolls the preview from one match to the next. */
class JsonPreviewSearch(private val resultView: TextView) {

    private var jsonPreviewView: JsonPreviewView? = null
    private var matches = listOf<JsonElementView>()
    private var current = -1

    fun setJsonPreviewView(jsonPreviewView: JsonPreviewView) {
        this.jsonPreviewView = jsonPreviewView
    }

    fun setData(matches: List<JsonElementView>, searchPhrase: String) {
        this.matches = matches
        current = -1
        // An empty phrase shows no count; a phrase with no matches shows "0".
        resultView.text = if (searchPhrase.isEmpty()) "" else "${matches.size}"
        next()
    }

    fun next() {
        if (matches.isEmpty()) return
        // From -1 the first step lands on 0; with 3 matches the order is 0, 1, 2, 0, and so on.
        current = (current + 1) % matches.size
        val match = matches[current]
        jsonPreviewView?.post { jsonPreviewView?.smoothScrollTo(0, match.topInPreview()) }
    }

    private fun JsonElementView.topInPreview(): Int {
        var top = 0
        var view: android.view.View? = this
        // Adds each view's top while walking up the parents to the preview, which gives the
        // match's offset in the preview's content. If the preview is not an ancestor, the walk
        // runs to the root.
        while (view != null && view !== jsonPreviewView) {
            top += view.top
            view = view.parent as? android.view.View
        }
        return top
    }
}
