package com.oblera.publishing.hermes.core.extensions

import kotlin.math.abs

/**
 * Inserts [element] at [index], or at the end when the list is shorter than [index] (at the start
 * for a negative index).
 */
fun <T> MutableList<T>.addSafe(index: Int, element: T) = add(index.coerceIn(0, size), element)

/** The value of the list nearest to [value]; the first of equally near ones; null for an empty list. */
fun List<Float>.closestValue(value: Float): Float? = minByOrNull { abs(it - value) }
