/*
 * Holds one event in a MutableLiveData exposed read-only as pulseEvent. setPulseEvent assigns
 * value, so it must run on the main thread.
 */
package com.oblera.pulse.unicorn.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/** The event the user opened, for the details screen. */
internal class SharedViewModel : ViewModel() {
    private val event = MutableLiveData<PulseEvent>()
    val pulseEvent: LiveData<PulseEvent> = event

    fun setPulseEvent(pulseEvent: PulseEvent) {
        event.value = pulseEvent
    }
}
