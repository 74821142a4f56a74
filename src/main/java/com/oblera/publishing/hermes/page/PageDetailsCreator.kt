package com.oblera.publishing.hermes.page

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.common.ColorParser
import com.oblera.publishing.hermes.core.HermesPage
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

/**
 * Makes the [PageDetails] of a page from its items: the page's day and night colours parsed, its
 * theme, restriction and sponsored ad. A colour the page doesn't give stays unset.
 */
class PageDetailsCreator(private val colorParser: ColorParser) {
    operator fun invoke(
        hermesNewsfeed: HermesPage,
        items: List<Item>,
    ): PageDetails =
        PageDetails.Standard(
            items = items,
            backgroundColor = hermesNewsfeed.backgroundColor.toDayNightValue(),
            theme = hermesNewsfeed.theme,
            toolbarBackgroundColor = hermesNewsfeed.toolbarBackgroundColor.toDayNightValue(),
            toolbarBorderColor = hermesNewsfeed.toolbarBorderColor.toDayNightValue(),
            restriction = hermesNewsfeed.restriction,
            sponsoredAd = hermesNewsfeed.sponsoredAd,
        )

    private fun Pair<String?, String?>.toDayNightValue(): DayNightValue<Int> {
        val day = colorParser.parseString(first) ?: return EmptyValue()
        return PairDayNightValue(day, colorParser.parseString(second) ?: day)
    }
}
