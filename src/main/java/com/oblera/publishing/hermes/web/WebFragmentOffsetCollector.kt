package com.oblera.publishing.hermes.web

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collector for offset events observation.
 *
 * For every emitted offset flow the previous observation is cancelled and a new one is started.
 * When shown inside tabs, the view gets bottom padding for the tab bar.
 */
internal class WebFragmentOffsetCollector(
    private val fragment: WebFragment,
    private val scope: CoroutineScope,
    private val view: View,
    private val offsetJob: Ref.ObjectRef<Job?>
) : FlowCollector<Flow<Int>?> {
    override suspend fun emit(value: Flow<Int>?) {
        // The old job is captured first and cancelled just before the new observation starts, so
        // two observations never run together.
        val previousJob = offsetJob.element

        // Padding is never cleared here, so a null flow keeps any earlier tab-bar inset.
        if (value != null && fragment.isInsideTabs()) {
            val tabBarHeight = fragment.resources.getDimensionPixelSize(
                R.dimen.tab_bar_height
            )
            // Only the bottom padding changes; the other sides keep their current values.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                tabBarHeight
            )
        }

        // Cancel any existing offset observation
        previousJob?.cancel()

        // Tell the fragment to (re)observe offset events
        offsetJob.element = fragment.observeOffsetEvents(scope, value)
    }
}
