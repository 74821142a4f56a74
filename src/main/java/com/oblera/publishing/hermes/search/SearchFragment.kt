/*
 * Runs the search screen. onCreateView builds a search field above a results area, and a submitted
 * query goes to the view model. Once the view is started, it collects the view model's loading
 * flag, data state and query. The first two drive render(), which switches between the progress,
 * list, placeholder and error views, and the query keeps the toolbar state in step. View
 * references live from onCreateView until onDestroyView clears them.
 */
package com.oblera.publishing.hermes.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.databinding.LayoutSearchBinding
import com.oblera.publishing.hermes.databinding.ViewNoResultsBinding
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterFactory
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.iris.model.flexbox.VideoBox
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Article search: the query typed in the search field goes to [SearchViewModel], whose result page
 * is drawn by the feed's adapter; a blank query shows the empty state.
 */
class SearchFragment :
    Fragment(),
    ToolbarHost,
    ScrollableToTop,
    MediaClickListener {

    @Inject
    lateinit var searchViewModelFactory: SearchViewModelFactory

    @Inject
    lateinit var genericAdapterFactory: ArticleGenericAdapterFactory

    @Inject
    lateinit var recycledViewPool: RecyclerView.RecycledViewPool

    @Inject
    lateinit var searchReferrerProvider: SearchReferrerProvider

    @Inject
    lateinit var router: Router

    private val args: SearchFragmentArgs by navArgs()

    /**
     * Created on first access; searchViewModelFactory must already be injected by then, which the
     * injection in onCreate ensures.
     */
    internal val searchViewModel by viewModels<SearchViewModel> { searchViewModelFactory }

    /**
     * Built on first read from the query at that moment; after that, the query collector in
     * onViewCreated replaces its value.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Search> by lazy {
        MutableStateFlow(ToolbarScreenState.Search(getString(R.string.search), searchViewModel.searchQuery.value))
    }

    private var binding: LayoutSearchBinding? = null
    private var noResultsBinding: ViewNoResultsBinding? = null
    internal var searchView: SearchView? = null
    private var itemsAdapter: GenericAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // navArgs throws when the fragment has no usable arguments. runCatching turns that
        // failure, or a null referrer, into the front-page referrer.
        searchReferrerProvider.init(runCatching { args.referrer }.getOrNull() ?: Referrer.FrontPage())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val results = FrameLayout(requireContext())
        // This two-argument inflate adds the layout's views straight into results.
        val searchBinding = LayoutSearchBinding.inflate(inflater, results)
        binding = searchBinding
        noResultsBinding = ViewNoResultsBinding.inflate(inflater, searchBinding.noResultsPlaceholder, true)
        searchView = SearchView(requireContext()).apply {
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search)
            // Passing false sets the text without submitting it, so a recreated view shows the
            // last query without searching again.
            setQuery(searchViewModel.searchQuery.value, false)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Only a submit starts a search. Returning true marks the event as handled, and
                // clearFocus then takes focus off the field.
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchViewModel.searchForQuery(query)
                    clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean = false
            })
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 lets the results take all the space left under the
            // search field.
            addView(results, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchBinding = binding ?: return
        searchBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setRecycledViewPool(recycledViewPool)
            itemsAdapter = genericAdapterFactory.createAdapter()
            adapter = itemsAdapter
        }
        // The retry button and a pull to refresh both fetch again for the current query.
        searchBinding.refresh.setOnClickListener { searchViewModel.fetchNewsfeedForQuery() }
        searchBinding.swipeRefreshLayout.setOnRefreshListener { searchViewModel.fetchNewsfeedForQuery() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED, and they restart after
            // each stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each of these two flows renders with the other flow's current value, so a change
                // in either one redraws using both.
                launch { searchViewModel.isLoading.collect { render(searchViewModel.dataSate.value, it) } }
                launch { searchViewModel.dataSate.collect { render(it, searchViewModel.isLoading.value) } }
                launch {
                    searchViewModel.searchQuery.collect { query ->
                        screenToolbarState.value = ToolbarScreenState.Search(getString(R.string.search), query)
                    }
                }
            }
        }
    }

    private fun render(dataState: DataState, loading: Boolean) {
        val searchBinding = binding ?: return
        searchBinding.progressLayout.root.isVisible = loading
        // Any pull-to-refresh spinner stops on every render; progressLayout shows loading instead.
        searchBinding.swipeRefreshLayout.isRefreshing = false
        // items is null for Initial and None; for a Result it is that page's list.
        val items = (dataState as? DataState.Result)?.searchDetails?.pageDetails?.items
        searchBinding.swipeRefreshLayout.isVisible = !items.isNullOrEmpty()
        // Worked cases when not loading: Initial shows only the placeholder, None shows only the
        // error text and retry, a Result with an empty list shows the placeholder, and a Result
        // with items shows only the list. While loading, the placeholder, error text and retry are
        // hidden.
        searchBinding.noResultsPlaceholder.isVisible = !loading && dataState !is DataState.None && items.isNullOrEmpty()
        searchBinding.errorText.isVisible = !loading && dataState is DataState.None
        searchBinding.refresh.isVisible = !loading && dataState is DataState.None
        searchBinding.errorText.text = getString(R.string.generic_error)
        // A state that is not a Result submits an empty list, which clears the earlier results.
        itemsAdapter?.submitList(items.orEmpty())
        // Read progress is updated for any Result, even one with an empty page.
        if (items != null) searchViewModel.updateReadProgress(items)
    }

    override suspend fun onClick(videoBox: VideoBox) {
        // The route argument is the video asset id, then the provider id when there is one, joined
        // by "/". With no provider, only the asset id is passed.
        router.navigateTo(requireContext(), "miniPlayer", listOfNotNull(videoBox.videoAsset.id, videoBox.provider?.id).joinToString("/"))
    }

    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped. The fragment outlives its view,
        // so every view reference is cleared here.
        binding?.recyclerView?.adapter = null
        binding = null
        noResultsBinding = null
        searchView = null
        itemsAdapter = null
        super.onDestroyView()
    }
}
