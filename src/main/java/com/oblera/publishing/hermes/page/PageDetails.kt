/*
 * Standard is the one data-class holder of these values, so two Standard values with equal fields
 * are equal.
 */
package com.oblera.publishing.hermes.page

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd
import com.oblera.publishing.hermes.ui.common.DayNightValue

/**
 * A page as the screens show it: its items and how it looks.
 */
interface PageDetails {
    val items: List<Item>
    /**
     * Each colour is a DayNightValue, so one field holds both the day and the night value;
     * PageDetailsCreator leaves it unset when the page gives no colour.
     */
    val backgroundColor: DayNightValue<Int>
    val theme: Any?
    val toolbarBackgroundColor: DayNightValue<Int>
    val toolbarBorderColor: DayNightValue<Int>
    val restriction: String?
    val sponsoredAd: SponsoredAd?

    data class Standard(
        override val items: List<Item>,
        override val backgroundColor: DayNightValue<Int>,
        override val theme: Any?,
        override val toolbarBackgroundColor: DayNightValue<Int>,
        override val toolbarBorderColor: DayNightValue<Int>,
        override val restriction: String?,
        override val sponsoredAd: SponsoredAd?,
    ) : PageDetails
}
