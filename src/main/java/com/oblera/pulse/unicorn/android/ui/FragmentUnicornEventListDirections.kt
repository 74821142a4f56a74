/*
 * Gives the event list screen one NavDirections per outgoing action. Each one carries only its
 * action id and no arguments.
 */
package com.oblera.pulse.unicorn.android.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.oblera.pulse.unicorn.R

// Safe-args output for the event list's actions in pulse_unicorn_nav_graph, written in the generator's form.
public class FragmentUnicornEventListDirections private constructor() {
  /**
   * Callers pass the result straight to NavController.navigate, and every call builds a new
   * object.
   */
  public companion object {
    public fun actionFragmentUnicornEventListToEventKeyPathBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentUnicornEventList_to_eventKeyPathBottomSheet)

    public fun actionFragmentUnicornEventListToEventFilterBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentUnicornEventList_to_eventFilterBottomSheet)

    public fun actionFragmentUnicornEventListToEventSortBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentUnicornEventList_to_eventSortBottomSheet)

    /**
     * No event goes through this action: the details screen shows the one already set in
     * SharedViewModel, so that must be set before navigating.
     */
    public fun actionFragmentUnicornEventListToFragmentUnicornEventDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentUnicornEventList_to_fragmentUnicornEventDetails)

    public fun actionFragmentUnicornEventListToFragmentUnicornSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentUnicornEventList_to_fragmentUnicornSettings)
  }
}
