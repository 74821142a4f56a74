/*
 * Holds either a successful value of type T or an error cause of type V.
 */
package com.oblera.publishing.hermes.core.result

sealed class Result<out T, out V> {
    data class Data<T>(val value: T) : Result<T, Nothing>()

    data class Error<V>(val cause: V) : Result<Nothing, V>()
}
