/*
 * Shows one checkbox per event type from the view model, sends each tap to it, and reads the
 * selection and result count back. Boxes are built from availableFilters, rebuilt all unchecked
 * when clearFilters emits, and the confirm label follows the size of eventsLive.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet.filter

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.unicorn.R
import com.oblera.pulse.unicorn.android.ui.extensions.getCapitalized
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter.ViewModelFilterEventTypeBottomSheet

class FilterEventTypeBottomSheet : MvvmBottomSheet<ViewModelFilterEventTypeBottomSheet>() {

    /**
     * JvmName keeps the generated getter of this delegated property from clashing on the JVM with
     * the getViewModel() override.
     */
    @get:JvmName("filterViewModel") private val viewModel: ViewModelFilterEventTypeBottomSheet by viewModels()

    override fun getLayoutId(): Int = R.layout.pulse_unicorn_bottom_sheet_filter_event_type

    override fun getViewModel(): ViewModelFilterEventTypeBottomSheet = this.viewModel

    override fun initViews() {
        initBackButton()
        initConfirmButton()
        initClearButton()
        // The first build ticks whatever the view model already holds in selectedFilters.
        setupFiltersView(
            availableFilters = getViewModel().availableFilters,
            selectedFilters = getViewModel().selectedFilters,
        )
    }

    private fun initBackButton() {
        getBottomSheetView().findViewById<LinearLayout>(R.id.bottom_sheet_filter_event_type_button_back).setOnClickListener { dismiss() }
    }

    private fun initConfirmButton() {
        getBottomSheetView().findViewById<Button>(R.id.bottom_sheet_filter_event_type_button_confirm).setOnClickListener {
            // Pops up to and including the entry below this sheet, so the sheet and the screen
            // under it both leave the stack. With no previous entry nothing happens and the sheet
            // stays open.
            val previousNavDestId = findNavController().previousBackStackEntry?.destination?.id
            if (previousNavDestId != null) {
                findNavController().popBackStack(previousNavDestId, true)
            }
        }
    }

    private fun initClearButton() {
        getBottomSheetView().findViewById<Button>(R.id.bottom_sheet_filter_event_type_button_clear).setOnClickListener { this.viewModel.clearFilters() }
    }

    override fun initViewModel(viewModel: ViewModelFilterEventTypeBottomSheet) {
        // The emitted value is a collection and only its size is shown; 12 events format the label
        // string with "12".
        observe(viewModel.eventsLive) { count ->
            setFilteredEventCount(count.size)
        }

        observe(viewModel.clearFilters) {
            // An empty selection is passed rather than re-reading selectedFilters, so every box
            // comes back unchecked.
            setupFiltersView(
                availableFilters = viewModel.availableFilters,
                selectedFilters = emptyList(),
            )
        }
    }

    private fun setFilteredEventCount(count: Int) {
        this.getBottomSheetView().findViewById<Button>(R.id.bottom_sheet_filter_event_type_button_confirm).text =
            this.getString(R.string.pulse_unicorn_show_event_count, count.toString())
    }

    private fun setupFiltersView(
        availableFilters: List<String>,
        selectedFilters: List<String>,
    ) {
        // Emptying the wrapper first stops a rebuild from stacking a second set of boxes under the
        // old ones.
        this.getBottomSheetView().findViewById<LinearLayout>(R.id.bottom_sheet_filter_event_type_filter_wrapper).removeAllViews()

        availableFilters.forEach { eventTypeId ->
            val checkbox = CheckBox(requireContext())
            checkbox.setupComponentStyle()

            checkbox.text = eventTypeId.getCapitalized()
            // The CheckBox flips its own checked state on a tap. The view model receives only the
            // type id, not the new state.
            checkbox.setOnClickListener {
                this.viewModel.selectFilter(eventTypeId)
            }
            // Setting isChecked does not fire the click listener, so building never calls
            // selectFilter. Available [a, b] with selected [b] gives two boxes, with only b
            // ticked.
            checkbox.isChecked = selectedFilters.contains(eventTypeId)

            getBottomSheetView().findViewById<LinearLayout>(R.id.bottom_sheet_filter_event_type_filter_wrapper).addView(checkbox)
        }
    }
}
