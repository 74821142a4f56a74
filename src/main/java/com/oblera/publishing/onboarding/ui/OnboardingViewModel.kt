package com.oblera.publishing.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.onboarding.core.OnboardingScreensInfo
import com.oblera.publishing.onboarding.core.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Walks through the screens that are to be shown when the onboarding opens, in their order: each
 * finished screen moves on to the one after it, and the last one finishes the onboarding.
 */
class OnboardingViewModel(
    private val onboardingScreensInfo: OnboardingScreensInfo,
) : ViewModel() {
    private val _state = MutableStateFlow<OnboardingState>(OnboardingState.Loading)
    val state: StateFlow<OnboardingState> = _state

    private var screens: List<String> = emptyList()

    init {
        viewModelScope.launch {
            screens = onboardingScreensInfo.currentScreensToShow()
            show(0)
        }
    }

    fun onScreenFinished(screenState: ScreenState) {
        show(screens.indexOf(screenState.screenName) + 1)
    }

    private fun show(index: Int) {
        _state.value = screens.getOrNull(index)?.let { name ->
            OnboardingState.ShowScreen(
                screenClass = onboardingScreensInfo.getScreenClassForName(name),
                screenName = name,
                numberOfScreens = screens.size,
                shouldStartFromLeft = true,
            )
        } ?: OnboardingState.Finished
    }
}
