/*
 * Shows a bottom sheet with one checkbox for each tracker type the view model offers, and keeps
 * the boxes in step with it. Each tick is passed on to the view model. The clear button asks the
 * view model to reset, and the sheet redraws every box unticked once the clearFilters signal
 * arrives. The confirm button's label shows the size of the current eventsLive list, and pressing
 * that button leaves by popping the navigation stack.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.filter

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.R
import com.oblera.pulse.unicorn.android.ui.extensions.capitalized
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter.ViewModelFilterTrackerTypeBottomSheet

internal class FilterTrackerTypeBottomSheet : MvvmBottomSheet<ViewModelFilterTrackerTypeBottomSheet>() {

    @get:JvmName("filterViewModel") private val viewModel: ViewModelFilterTrackerTypeBottomSheet by viewModels()

    override fun getLayoutId(): Int = R.layout.pulse_unicorn_bottom_sheet_filter_tracker_type

    override fun getViewModel(): ViewModelFilterTrackerTypeBottomSheet = viewModel

    /**
     * The first ticks come from viewModel.selectedFilters; later redraws after a clear pass an
     * empty list instead.
     */
    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        setupFiltersView(availableFilters = viewModel.availableFilters, selectedFilters = viewModel.selectedFilters)
    }

    private fun initBackButton() {
        bottomSheetView
            .findViewById<LinearLayout>(R.id.bottom_sheet_filter_tracker_type_button_back)
            .setOnClickListener {
                dismiss()
            }
    }

    /**
     * popBackStack with inclusive set to true removes the previous back-stack destination as well
     * as this sheet. Nothing happens if there is no previous entry.
     */
    private fun initConfirmButton() {
        bottomSheetView
            .findViewById<Button>(R.id.bottom_sheet_filter_tracker_type_button_confirm)
            .setOnClickListener { findNavController().previousBackStackEntry?.destination?.id?.let { findNavController().popBackStack(it, true) } }
    }

    private fun initClearButton() {
        bottomSheetView
            .findViewById<Button>(R.id.bottom_sheet_filter_tracker_type_button_clear)
            .setOnClickListener { viewModel.clearFilters() }
    }

    override fun initViewModel(viewModel: ViewModelFilterTrackerTypeBottomSheet) {
        observe(viewModel.eventsLive) {
            setFilteredEventCount(it.size)
        }

        // Rebuilds the boxes with an empty selection rather than reading selectedFilters, so every
        // box shows unticked after a clear.
        observe(viewModel.clearFilters) {
            setupFiltersView(availableFilters = viewModel.availableFilters, selectedFilters = listOf())
        }
    }

    /**
     * For a count of 3, the label is the pulse_unicorn_show_event_count string with "3" put in its
     * slot.
     */
    private fun setFilteredEventCount(count: Int) {
        bottomSheetView
            .findViewById<Button>(R.id.bottom_sheet_filter_tracker_type_button_confirm)
            .text = getString(R.string.pulse_unicorn_show_event_count, count.toString())
    }

    private fun setupFiltersView(availableFilters: List<String>, selectedFilters: List<String>) {
        // Clearing first stops repeated calls, such as the one after a clear, from stacking a
        // second set of boxes.
        bottomSheetView
            .findViewById<LinearLayout>(R.id.bottom_sheet_filter_tracker_type_filter_wrapper)
            .removeAllViews()

        availableFilters.forEach { filter ->
            val filterCheckBox = CheckBox(requireContext()).also {
                it.setupComponentStyle()
                it.text = filter.capitalized
                // Only the raw filter name is passed on; the box's own checked state is never
                // read.
                it.setOnClickListener { viewModel.selectFilter(filter) }
                // This runs after the listener is set, but changing isChecked does not fire an
                // OnClickListener, so no selection is reported here.
                it.isChecked = selectedFilters.contains(filter)
            }

            bottomSheetView
                .findViewById<LinearLayout>(R.id.bottom_sheet_filter_tracker_type_filter_wrapper)
                .addView(filterCheckBox)
        }
    }
}
