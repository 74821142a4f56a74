/*
 * Holds one value for day and one for night, and picks between them by the context's night mode on
 * every get call.
 */
package com.oblera.publishing.hermes.ui.common

import android.content.Context
import com.oblera.publishing.hermes.ui.common.extensions.isNightMode

data class PairDayNightValue<T>(
    private val day: T,
    private val night: T
) : DayNightValue<T> {

    override fun get(context: Context): T = when {
        context.isNightMode -> night
        else -> day
    }

    /**
     * Only the day value is checked, so a null night value still counts as set.
     */
    override fun isSet(): Boolean = day != null

    companion object {
        fun <A, C> from(value: Pair<A, A>, converter: (A) -> C): PairDayNightValue<C> {
            return PairDayNightValue(converter(value.first), converter(value.second))
        }
    }
}
