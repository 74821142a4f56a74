/*
 * Models the state of loaded data as default, in progress, success with a value, or error with a
 * throwable.
 */
package com.oblera.publishing.hermes.presentation.data.model

sealed class DataState<out T> {
    class Default<T> : DataState<T>() {
        /**
         * Equality goes by class alone, so any two Default instances compare equal whatever their
         * type argument.
         */
        override fun equals(other: Any?): Boolean = this::class == other?.let { it::class }
        override fun hashCode(): Int = this::class.hashCode()
    }

    class Progress<T> : DataState<T>() {
        override fun equals(other: Any?): Boolean = this::class == other?.let { it::class }
        override fun hashCode(): Int = this::class.hashCode()
    }

    data class Success<out T>(val value: T) : DataState<T>()
    data class Error<out T>(val throwable: Throwable) : DataState<T>()
}
