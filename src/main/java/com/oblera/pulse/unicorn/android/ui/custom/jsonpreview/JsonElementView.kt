package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblera.pulse.unicorn.R

/**
 * One element of the JSON tree: a line with its key (and value, for a leaf) and, below, its children,
 * which its handler builds the first time it is expanded. A click on the line expands or collapses it.
 */
class JsonElementView(context: Context) : LinearLayout(context) {

    private val line = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.pulse_unicorn_text)) }
    private val children = LinearLayout(context).apply { orientation = VERTICAL; visibility = GONE }
    private var handler: JsonElementHandler? = null
    private var showIcon = false
    private var text = ""
    private var phrase = ""

    init {
        orientation = VERTICAL
        addView(line)
        addView(children)
        line.setOnClickListener { if (children.visibility == VISIBLE) collapse() else expand() }
    }

    fun showIcon(show: Boolean) {
        showIcon = show
    }

    fun setKey(key: String, searchPhrase: String) {
        text = key
        phrase = searchPhrase
        val shown = (if (showIcon) (if (children.visibility == VISIBLE) "▾ " else "▸ ") else "  ") + key
        line.text = SpannableString(shown).apply {
            if (searchPhrase.isNotEmpty()) {
                var start = shown.indexOf(searchPhrase, ignoreCase = true)
                while (start >= 0) {
                    setSpan(BackgroundColorSpan(Color.YELLOW), start, start + searchPhrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = shown.indexOf(searchPhrase, start + searchPhrase.length, ignoreCase = true)
                }
            }
        }
    }

    fun setHandler(handler: JsonElementHandler) {
        this.handler = handler
    }

    fun clearHandler() {
        handler = null
    }

    fun addChild(child: JsonElementView) = children.addView(child)

    fun expand() {
        handler?.takeIf { children.childCount == 0 }?.createChildren()
        children.visibility = VISIBLE
        if (showIcon) setKey(text, phrase)
    }

    fun collapse() {
        children.visibility = GONE
        if (showIcon) setKey(text, phrase)
    }

    /** The phrase when this element's line holds it, else null. */
    fun matchedSearchPhrase(searchPhrase: String): String? =
        searchPhrase.takeIf { it.isNotEmpty() && text.contains(it, ignoreCase = true) }
}
