package com.oblera.publishing.hermes.ui.common

import android.content.Context

/** No value: callers check [isSet] and fall back to their default. */
class EmptyValue<T> : DayNightValue<T> {
    override fun get(context: Context): T = throw IllegalStateException("EmptyValue holds no value")

    override fun isSet(): Boolean = false

    override fun equals(other: Any?): Boolean = other is EmptyValue<*>

    override fun hashCode(): Int = 0
}
