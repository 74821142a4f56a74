package com.oblera.publishing.daynight

/**
 * A value with an optional variant for night mode, [mqDark], of the same type.
 */
interface DayNight<T> {
    val mqDark: T?
}

/**
 * In night mode applies [block] to the dark variant, falling back to the receiver
 * when there is no dark variant or the block yields null.
 */
inline fun <reified T, R> DayNight<T>.dayNightValueFor(block: T.() -> R?, isNightMode: Boolean): R? {
    // This runtime check is needed because nothing ties the type parameter to the receiver's
    // actual type.
    require(this is T) { "The DayNight type parameter be the same type as object implementing the DayNight interface" }
    return if (isNightMode) {
        mqDark?.let { block(it) } ?: block(this)
    } else {
        block(this)
    }
}

/**
 * With no dark variant, night mode returns the receiver itself.
 */
inline fun <reified T> DayNight<T>.dayNightValue(isNightMode: Boolean): T {
    require(this is T) { "The DayNight type parameter be the same type as object implementing the DayNight interface" }
    return if (isNightMode) {
        mqDark ?: this
    } else {
        this
    }
}
