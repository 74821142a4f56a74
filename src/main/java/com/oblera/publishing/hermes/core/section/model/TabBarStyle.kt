/*
 * Holds a tab bar's background color and selected-tab text color as packed color ints.
 */
package com.oblera.publishing.hermes.core.section.model

import androidx.annotation.ColorInt

data class TabBarStyle(
    @ColorInt val backgroundColor: Int,
    @ColorInt val selectedTabTextColor: Int,
)
