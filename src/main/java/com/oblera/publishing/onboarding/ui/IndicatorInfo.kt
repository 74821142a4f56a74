package com.oblera.publishing.onboarding.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Information required to show the indicator. The class is parcelable, so it can be passed via
 * Intents.
 */
@Parcelize
open class IndicatorInfo(
    /**
     * currentPos is the position of the onboarding screen that the user is on.
     */
    val currentPos: Int,

    /**
     * totalScreens is the total number of onboarding screens.
     */
    val totalScreens: Int,
) : Parcelable {
    /** A screen reached going forward, one of [numberOfScreens]; the screen knows no position of its own. */
    @Parcelize
    class NumOfScreens(val numberOfScreens: Int) : IndicatorInfo(-1, numberOfScreens)

    /** A screen the user came back to, one of [numberOfScreens]. */
    @Parcelize
    class GoingBack(val numberOfScreens: Int) : IndicatorInfo(-1, numberOfScreens)
}
