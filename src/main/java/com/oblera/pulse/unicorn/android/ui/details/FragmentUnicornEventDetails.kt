/*
 * Shows the event held in the activity-scoped SharedViewModel; each emission retitles the toolbar
 * and rebinds the JSON preview. initViews wires the search. Every change of the query goes to
 * jsonPreview.setSearchPhrase. Both a submit and a tap on the result count call next on the same
 * JsonPreviewSearch.
 */
package com.oblera.pulse.unicorn.android.ui.details

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import com.oblera.pulse.unicorn.R
import com.oblera.pulse.unicorn.android.ui.base.BaseFragment
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonPreviewView
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search.JsonPreviewSearch
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.SharedViewModel

/** The opened event as a JSON tree, with a search that highlights and steps through matches. */
internal class FragmentUnicornEventDetails : BaseFragment<SharedViewModel>() {

    override val viewModel: SharedViewModel by activityViewModels()

    /**
     * A getter, so each use looks the view up again in fragmentView; it only works after
     * onViewCreated.
     */
    private val jsonPreview get() = fragmentView.findViewById<JsonPreviewView>(R.id.fragment_unicorn_event_details_json)

    override fun getLayoutId() = R.layout.pulse_unicorn_fragment_unicorn_event_details

    override fun getToolbar(): Toolbar = fragmentView.findViewById(R.id.fragment_unicorn_event_details_toolbar)

    override fun initViews() {
        val search = JsonPreviewSearch(fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_details_search_result))
        // Binds the search to the preview before any event arrives.
        search.let(jsonPreview::bindJsonPreviewSearch)
        // The result count also works as a button to the next match.
        fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_details_search_result).setOnClickListener { search.next() }
        with(fragmentView.findViewById<SearchView>(R.id.fragment_unicorn_event_details_search_view)) {
            setupComponentStyle()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true tells SearchView the submit was handled, so it skips its default
                // action.
                override fun onQueryTextSubmit(query: String?) = true.also { search.next() }
                override fun onQueryTextChange(newText: String?) = true.also { jsonPreview.setSearchPhrase(newText.orEmpty()) }
            })
        }
    }

    override fun initViewModel(viewModel: SharedViewModel) {
        observe(viewModel.pulseEvent) { event ->
            getToolbar().title = event.type
            // Runs on every emission, so opening another event replaces the tree.
            jsonPreview.bindJson(event.jsonEvent.toString())
        }
    }
}
