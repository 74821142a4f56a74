/*
 * Holds three bottom sheets opened from the event list. The filter sheet only navigates on to one
 * sheet per category. The sort and key path sheets write into the ViewModelEventList scoped to the
 * activity, whose LiveData comes from UnicornEvents. The sort sheet closes after a choice; the key
 * path sheet stays open and rebuilds its list on each emission of keyPathsLive.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.unicorn.R
import com.oblera.pulse.unicorn.android.viewmodel.ViewModelEventList

/** The event list's filter menu: one row per filter category, each opening that category's sheet. */
internal class EventFilterBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pulse_unicorn_bottom_sheet_event_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row id is paired with the action that opens its category's sheet, so adding a
        // category takes one entry here plus its row and action.
        mapOf(
            R.id.bottom_sheet_event_filter_event_type to R.id.action_eventFilterBottomSheet_to_filterEventTypeBottomSheet,
            R.id.bottom_sheet_event_filter_object_type to R.id.action_eventFilterBottomSheet_to_filterObjectTypeBottomSheet,
            R.id.bottom_sheet_event_filter_status to R.id.action_eventFilterBottomSheet_to_filterStatusBottomSheet,
            R.id.bottom_sheet_event_filter_tracker_type to R.id.action_eventFilterBottomSheet_to_filterTrackerTypeBottomSheet,
        ).forEach { (row, action) -> view.findViewById<TextView>(row).setOnClickListener { findNavController().navigate(action) } }
    }
}

/** Newest or oldest events first. */
internal class EventSortBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so it is the same instance that any other fragment of that activity
     * gets from activityViewModels.
     */
    private val viewModel: ViewModelEventList by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pulse_unicorn_bottom_sheet_event_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapOf(R.id.bottom_sheet_event_sort_newest to EventSorting.NEWEST_FIRST, R.id.bottom_sheet_event_sort_oldest to EventSorting.OLDEST_FIRST)
            .forEach { (row, sorting) ->
                view.findViewById<TextView>(row).setOnClickListener {
                    viewModel.setSorting(sorting)
                    // Closes after any choice, including the sorting already in use.
                    dismiss()
                }
            }
    }
}

/** The key paths whose values each event row shows: add one, or tap one to remove it. */
internal class EventKeyPathBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: ViewModelEventList by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pulse_unicorn_bottom_sheet_event_key_path, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.bottom_sheet_event_key_path_input)
        view.findViewById<Button>(R.id.bottom_sheet_event_key_path_add).setOnClickListener {
            // A toggle, not an add: typing a path that is already listed removes it, and blank
            // input changes nothing.
            viewModel.toggleKeyPath(input.text.toString())
            // Cleared in every case, including blank input and a removal.
            input.text.clear()
        }
        // The first emission on observe delivers the current paths, so the list is filled as soon
        // as the sheet opens.
        viewModel.keyPathsLive.observe(viewLifecycleOwner) { keyPaths ->
            view.findViewById<LinearLayout>(R.id.bottom_sheet_event_key_path_list).apply {
                // Without this, each emission would append another copy of every path.
                removeAllViews()
                keyPaths.forEach { keyPath ->
                    addView(TextView(context).apply {
                        text = keyPath
                        // setPadding takes pixels, so PADDING is a pixel count, not dp.
                        setPadding(0, PADDING, 0, PADDING)
                        // A listed path is already in the list, so tapping it always removes it.
                        setOnClickListener { viewModel.toggleKeyPath(keyPath) }
                    })
                }
            }
        }
    }

    companion object {
        private const val PADDING = 16
    }
}
