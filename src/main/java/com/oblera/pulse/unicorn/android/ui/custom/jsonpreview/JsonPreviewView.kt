/*
 * Renders a JSON document as a scrollable tree of JsonElementView rows inside one vertical
 * LinearLayout. bindJson parses the text into a JSONObject or a JSONArray. It then builds a single
 * expanded root row labelled {...} or [...], whose JsonElementHandler is given the current search
 * phrase. setSearchPhrase rebuilds that root, expands every row, collects the rows that match and
 * hands them to the attached JsonPreviewSearch. That search must be attached first through
 * bindJsonPreviewSearch.
 */
package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search.JsonPreviewSearch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class JsonPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        private const val ROOT_ELEMENT_OBJECT = "{...}"
        private const val ROOT_ELEMENT_ARRAY = "[...]"
    }

    private lateinit var contentView: LinearLayout
    private var jsonObject: JSONObject? = null
    private var jsonArray: JSONArray? = null
    private lateinit var jsonPreviewSearch: JsonPreviewSearch
    /**
     * Kept so that a later bindJson renders the new document with the last phrase already applied.
     */
    private var searchPhrase: String = ""
    /**
     * Refilled on each setSearchPhrase. It can hold the same view several times, so it is
     * deduplicated before being passed on.
     */
    private var searchMatchedViews = mutableListOf<JsonElementView>()

    init {
        initView()
    }

    private fun initView() {
        contentView = LinearLayout(context).apply {
            // Uses FrameLayout params because NestedScrollView lays out its single child the way a
            // FrameLayout does.
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }

        addView(contentView)
    }

    fun bindJson(jsonString: String?) {
        // Reset first so that values from a previous document cannot decide the root label or
        // handler.
        clearEventJsonVariables()

        jsonString?.let { nnJsonString ->
            try {
                // nextValue returns the first value in the text. A top-level string or number
                // falls into else and nothing is drawn, while malformed text throws JSONException,
                // which is only printed.
                when (val json = JSONTokener(nnJsonString).nextValue()) {
                    is JSONObject -> jsonObject = json
                    is JSONArray -> jsonArray = json
                    else -> {
                        Log.w("UNICORN", "Invalid JSON")
                        return
                    }
                }

                createRootJsonElementView(searchPhrase)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    fun bindJsonPreviewSearch(jsonPreviewSearch: JsonPreviewSearch) {
        this.jsonPreviewSearch = jsonPreviewSearch
        jsonPreviewSearch.setJsonPreviewView(this)
    }

    /**
     * Order matters: the root is rebuilt with the new phrase, then expanded, and only then walked,
     * so the search covers the rows the expansion puts in the tree. This throws if
     * bindJsonPreviewSearch was never called, because jsonPreviewSearch is lateinit.
     */
    fun setSearchPhrase(searchPhrase: String) {
        this.searchPhrase = searchPhrase

        createRootJsonElementView(searchPhrase)
        expandAll()

        searchMatchedViews.clear()
        searchViewsMatchingSearchPhrase(contentView, searchPhrase)

        jsonPreviewSearch.setData(searchMatchedViews.distinct(), searchPhrase)
    }

    private fun clearEventJsonVariables() {
        jsonArray = null
        jsonObject = null
    }

    private fun createRootJsonElementView(searchPhrase: String) {
        val context = context

        JsonElementView(context).apply {
            showIcon(true)
            setKey(getRootElementString(), searchPhrase)

            // After bindJson at most one of the two is non-null, so at most one handler is set.
            // With neither set, the root is never attached.
            jsonObject?.let {
                setHandler(JsonElementHandler(context, it, this, 0, searchPhrase))
                prepareRootElement(this)
            }

            jsonArray?.let {
                setHandler(JsonElementHandler(context, it, this, 0, searchPhrase))
                prepareRootElement(this)
            }
        }
    }

    /**
     * Expands while the handler is still set, then makes the row the only child of contentView and
     * drops the handler.
     */
    private fun prepareRootElement(jsonElementView: JsonElementView) {
        jsonElementView.expand()
        contentView.apply {
            removeAllViews()
            addView(jsonElementView)
        }
        jsonElementView.clearHandler()
    }

    /**
     * Falls back to the array label whenever jsonObject is null, including when nothing is bound.
     */
    private fun getRootElementString(): String {
        return when {
            jsonObject != null -> ROOT_ELEMENT_OBJECT
            else -> ROOT_ELEMENT_ARRAY
        }
    }

    private fun expandAll() {
        clickAllViews(contentView, true)
    }

    private fun collapseAll() {
        clickAllViews(contentView, false)
    }

    /**
     * Goes depth-first through the whole subtree. Each JsonElementView it meets is expanded or
     * collapsed, and nested ViewGroups are visited recursively.
     */
    private fun clickAllViews(viewGroup: ViewGroup, expand: Boolean) {
        val isJsonElementView = viewGroup is JsonElementView

        if (isJsonElementView) expandOrCollapseJsonElement(viewGroup, expand)

        for (i in 0 until viewGroup.childCount) {
            val event = viewGroup.getChildAt(i)

            if (isJsonElementView) {
                expandOrCollapseJsonElement(viewGroup, expand)
            }

            if (event is ViewGroup) {
                clickAllViews(event, expand)
            }
        }
    }

    private fun searchViewsMatchingSearchPhrase(viewGroup: ViewGroup, searchPhrase: String) {
        val isJsonElementView = viewGroup is JsonElementView

        // A matching row is added once here and once more for each of its children, which is why
        // setSearchPhrase calls distinct().
        if (isJsonElementView && viewGroup.matchedSearchPhrase(searchPhrase) != null)
            searchMatchedViews.add(viewGroup)

        for (i in 0 until viewGroup.childCount) {
            val event = viewGroup.getChildAt(i)

            if (isJsonElementView && viewGroup.matchedSearchPhrase(searchPhrase) != null) {
                searchMatchedViews.add(viewGroup)
            }

            if (event is ViewGroup) {
                searchViewsMatchingSearchPhrase(event, searchPhrase)
            }
        }
    }

    private fun expandOrCollapseJsonElement(jsonElementView: JsonElementView, expand: Boolean) {
        if (expand) jsonElementView.expand() else jsonElementView.collapse()
    }

}
