package com.oblera.publishing.onboarding.core

import com.oblera.publishing.library_common_dagger.FragmentScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** One for each onboarding: its screens tell it when the user leaves them, and the onboarding moves on. */
@FragmentScope
class ScreenStateEventEmitter @Inject constructor() {
    private val _state = MutableSharedFlow<ScreenState>(extraBufferCapacity = 8)
    val state: SharedFlow<ScreenState> = _state

    fun emit(screenState: ScreenState) {
        _state.tryEmit(screenState)
    }
}

/** The user left the screen [screenName], by its skip button when [skipped]. */
data class ScreenState(val screenName: String, val skipped: Boolean)
