package com.oblera.publishing.hermes.coroutines

import kotlinx.coroutines.flow.Flow

/**
 * A flow of values of [S] and how each value is folded into a state of [T].
 */
interface FlowConverter<T, S> {
    val flow: Flow<S?>
    val converter: suspend (T, S) -> T
}
