package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the children of one element: a leaf line per plain value, and an expandable element, with a
 * handler of its own, per nested object or array, indented by [level].
 */
class JsonElementHandler(
    private val context: Context,
    private val json: Any,
    private val view: JsonElementView,
    private val level: Int,
    private val searchPhrase: String,
) {
    fun createChildren() {
        val entries: List<Pair<String, Any?>> = when (json) {
            is JSONObject -> json.keys().asSequence().map { it to json.opt(it) }.toList()
            is JSONArray -> (0 until json.length()).map { "[$it]" to json.opt(it) }
            else -> emptyList()
        }
        entries.forEach { (key, value) ->
            view.addChild(JsonElementView(context).apply {
                setPadding(INDENT * (level + 1), 0, 0, 0)
                when (value) {
                    is JSONObject, is JSONArray -> {
                        showIcon(true)
                        setKey(if (value is JSONObject) "$key {...}" else "$key [...]", searchPhrase)
                        setHandler(JsonElementHandler(context, value, this, level + 1, searchPhrase))
                    }
                    else -> setKey("$key: $value", searchPhrase)
                }
            })
        }
    }

    companion object {
        private const val INDENT = 24
    }
}
