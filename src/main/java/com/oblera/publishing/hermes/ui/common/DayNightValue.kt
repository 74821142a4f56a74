package com.oblera.publishing.hermes.ui.common

import android.content.Context

/** A value (a color, a resource) that differs between day and night mode. */
interface DayNightValue<T> {
    fun get(context: Context): T

    fun isSet(): Boolean
}
