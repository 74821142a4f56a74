package com.oblera.publishing.onboarding.ui

import android.view.ViewGroup

/** Draws where the user is in the onboarding into a screen's indicator container. */
fun interface IndicatorCreator {
    fun createIndicator(container: ViewGroup, indicatorInfo: IndicatorInfo)
}
