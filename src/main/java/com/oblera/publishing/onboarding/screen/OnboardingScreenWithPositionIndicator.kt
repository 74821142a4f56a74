package com.oblera.publishing.onboarding.screen

import android.view.ViewGroup

/**
 * Fragment should implement this interface to have position indicator in onboarding
 *
 * For example: first Fragment is 0 of 3
 */
interface OnboardingScreenWithPositionIndicator {

    /**
     * Informs fragment what indicator position it should set.
     *
     * @param position what position of indicator will be set
     * @param of how many dots the indicator will contain
     */
    fun setPosition(position: Int, of: Int)

    /**
     * Creates indicator dots for given position.
     *
     * This will be called after [setPosition] is called.
     *
     * @param container container where indicator dots will be put
     */
    fun createIndicator(container: ViewGroup)
}
