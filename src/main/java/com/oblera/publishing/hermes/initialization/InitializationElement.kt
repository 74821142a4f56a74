/*
 * Pairs an initializer's class with how far its work has got; a new element starts NotInitialized.
 */
package com.oblera.publishing.hermes.initialization

import kotlin.reflect.KClass

/** The state of one [ElementInitializer]'s work. */
data class InitializationElement(
    val element: KClass<out ElementInitializer>,
    val currentStatus: Status = Status.NotInitialized,
) {
    enum class Status { NotInitialized, InProgress, Initialized }
}
