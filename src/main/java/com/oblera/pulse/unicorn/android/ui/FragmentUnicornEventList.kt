/*
 * Shows the recorded events in a searchable list, with sort, filter and key-path controls and a
 * menu for settings and clearing. initViews wires the views, and initViewModel subscribes to four
 * live values. Each update is handled by a private setter that redraws the adapter, the badges,
 * the empty state or the sort label. Input flows the other way: search text goes to both the view
 * model and the adapter. Action buttons and list taps navigate through the nav controller, and a
 * list tap first hands its event to sharedViewModel. Clearing all events shows a snackbar whose
 * undo action calls back into the view model.
 */
package com.oblera.pulse.unicorn.android.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.unicorn.R
import com.oblera.pulse.unicorn.android.ui.adapter.AdapterEventList
import com.oblera.pulse.unicorn.android.ui.base.BaseFragment
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.ViewModelEventList

/**
 * Displays the list of events that have happened in the app.
 */
internal class FragmentUnicornEventList : BaseFragment<ViewModelEventList>() {

    /**
     * Assigned only in initRecyclerView. setEvents, setKeyPaths and setSearchPhrase read it, so
     * they throw UninitializedPropertyAccessException if they run before initViews.
     */
    private lateinit var adapter: AdapterEventList
    override val viewModel by viewModels<ViewModelEventList>()

    override fun getLayoutId() =
        R.layout.pulse_unicorn_fragment_unicorn_event_list

    override fun getToolbar(): Toolbar =
        fragmentView.findViewById(R.id.fragment_unicorn_event_list_toolbar)

    /**
     * initRecyclerView creates the adapter that the observers in initViewModel write to.
     */
    override fun initViews() {
        setupStatusBarColor()
        initSearchView()
        initEventActionButtons()
        initRecyclerView()
    }

    override fun initViewModel(viewModel: ViewModelEventList) {
        with(viewModel) {
            // Each observer routes one live value to the setter that redraws its part of the
            // screen.
            observe(eventsLive) { setEvents(it) }
            observe(sortingLive) { updateSortActionButton(it) }
            observe(keyPathsLive) { setKeyPaths(it) }
            observe(activeFiltersCountLive) { updateFiltersActionButtonBadge(it) }
        }
    }

    private fun setEvents(events: List<PulseEvent>) {
        adapter.setEvents(events)

        // An empty list shows the empty-state text and disables sort and filter, since there is
        // nothing to sort or filter.
        val emptyEvents = events.isEmpty()
        showEmptyEventsView(emptyEvents)
        enableActionButtons(!emptyEvents)
    }

    private fun showEmptyEventsView(show: Boolean) {
        // GONE removes the empty-state text from layout entirely when there are events.
        fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_list_empty_state)
            .visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Disables each container together with its text and icon, so the children also drop their
     * enabled look. Only the sort and filter buttons change here; the key-path button is not
     * touched.
     */
    private fun enableActionButtons(enabled: Boolean) {
        fragmentView.findViewById<LinearLayout>(R.id.fragment_unicorn_event_list_action_button_sort)
            .isEnabled = enabled
        fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_list_action_button_sort_text)
            .isEnabled = enabled
        fragmentView.findViewById<ImageView>(R.id.fragment_unicorn_event_list_action_button_sort_icon)
            .isEnabled = enabled
        fragmentView.findViewById<LinearLayout>(R.id.fragment_unicorn_event_list_action_button_filter)
            .isEnabled = enabled
        fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_list_action_button_filter_text)
            .isEnabled = enabled
        fragmentView.findViewById<ImageView>(R.id.fragment_unicorn_event_list_action_button_filter_icon)
            .isEnabled = enabled
    }

    private fun updateSortActionButton(sorting: EventSorting) {
        // The when is an expression over the enum, so adding an EventSorting value will not
        // compile until it gets a label here.
        fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_list_action_button_sort_text).text =
            when (sorting) {
                EventSorting.NEWEST_FIRST -> getString(R.string.pulse_unicorn_sorting_newest)
                EventSorting.OLDEST_FIRST -> getString(R.string.pulse_unicorn_sorting_oldest)
            }
    }

    private fun updateFiltersActionButtonBadge(filtersNumber: Int) {
        with(fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_list_action_button_filter_badge)) {
            // INVISIBLE rather than GONE keeps the badge's space, so the button layout does not
            // shift. For example, 0 filters hides the badge, while 3 shows "3".
            visibility = if (filtersNumber > 0) View.VISIBLE else View.INVISIBLE
            text = filtersNumber.toString()
        }
    }

    private fun setKeyPaths(keyPaths: List<String>) {
        adapter.setKeyPaths(keyPaths)
        // The badge counts the key paths just passed to the adapter; an empty list hides it.
        updateKeyPathBadgeCounter(keyPaths.size)
    }

    private fun updateKeyPathBadgeCounter(number: Int) {
        with(fragmentView.findViewById<TextView>(R.id.fragment_unicorn_event_list_action_button_key_path_badge)) {
            visibility = if (number > 0) View.VISIBLE else View.INVISIBLE
            text = number.toString()
        }
    }

    private fun setupStatusBarColor() {
        // The safe calls skip this when the fragment has no activity; requireContext throws if it
        // is not attached.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.pulse_unicorn_grey_200)
    }

    private fun initSearchView() {
        with(fragmentView.findViewById<SearchView>(R.id.fragment_unicorn_event_list_search_view)) {
            setupComponentStyle()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submit and every text change both forward non-null text, so results update
                    // while typing. Returning true marks the event as handled.
                    query?.let { setSearchPhrase(it) }
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { setSearchPhrase(it) }
                    return true
                }
            })
        }
    }

    /**
     * The view model and the adapter both receive the phrase, so changing one call without the
     * other puts them out of step.
     */
    private fun setSearchPhrase(searchPhrase: String) {
        viewModel.setSearchPhrase(searchPhrase)
        adapter.setSearchPhrase(searchPhrase)
    }

    private fun initEventActionButtons() {
        fragmentView.findViewById<LinearLayout>(R.id.fragment_unicorn_event_list_action_button_filter)
            .setOnClickListener { showEventFilterBottomSheet() }
        fragmentView.findViewById<LinearLayout>(R.id.fragment_unicorn_event_list_action_button_sort)
            .setOnClickListener { showEventSortBottomSheet() }
        fragmentView.findViewById<LinearLayout>(R.id.fragment_unicorn_event_list_action_button_key_path)
            .setOnClickListener { showEventKeyPathBottomSheet() }
    }

    private fun initRecyclerView() {
        adapter =
            AdapterEventList { event ->
                sharedViewModel.setPulseEvent(event)
                navigateToEventDetails()
            }
        fragmentView.findViewById<RecyclerView>(R.id.fragment_unicorn_event_list_recycler_view).adapter =
            adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_unicorn_event_list, menu)
    }

    /**
     * Returns true for the two items handled here and false for any other id.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.menu_settings -> {
                navigateToSettings()
                true
            }
            R.id.menu_delete_all_events -> {
                deleteEvents()
                true
            }
            else -> false
        }

    private fun deleteEvents() {
        // The events are cleared even when there is no view; the snackbar is shown only while the
        // fragment's view exists.
        viewModel.clearEvents()
        view?.let { view ->
            with(
                Snackbar.make(
                    view,
                    R.string.pulse_unicorn_all_events_have_been_cleared,
                    Snackbar.LENGTH_INDEFINITE
                )
            ) {
                // Inside with, this.view is the snackbar's own view, not the fragment's view.
                this.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pulse_unicorn_snackbar
                    )
                )
                setActionTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pulse_unicorn_purple
                    )
                )
                setAction(R.string.pulse_unicorn_undo) {
                    onUndoDeleteEventsClicked()
                }
                // This replaces the LENGTH_INDEFINITE given to make, so the undo offer closes
                // after SNACKBAR_DURATION milliseconds.
                duration = SNACKBAR_DURATION
                show()
            }
        }
    }

    private fun onUndoDeleteEventsClicked() {
        // Undo is reachable only through the snackbar action set in deleteEvents.
        viewModel.undoClearEvents()
    }

    private fun showEventKeyPathBottomSheet() {
        findNavController().navigate(
            FragmentUnicornEventListDirections.actionFragmentUnicornEventListToEventKeyPathBottomSheet()
        )
    }

    private fun showEventFilterBottomSheet() {
        findNavController().navigate(
            FragmentUnicornEventListDirections.actionFragmentUnicornEventListToEventFilterBottomSheet()
        )
    }

    private fun showEventSortBottomSheet() {
        findNavController().navigate(
            FragmentUnicornEventListDirections.actionFragmentUnicornEventListToEventSortBottomSheet()
        )
    }

    private fun navigateToEventDetails() {
        findNavController().navigate(
            FragmentUnicornEventListDirections.actionFragmentUnicornEventListToFragmentUnicornEventDetails()
        )
    }

    private fun navigateToSettings() {
        findNavController().navigate(
            FragmentUnicornEventListDirections.actionFragmentUnicornEventListToFragmentUnicornSettings()
        )
    }

    companion object {
        /**
         * Time in milliseconds that the undo snackbar stays on screen.
         */
        private const val SNACKBAR_DURATION =
            8000
    }
}
