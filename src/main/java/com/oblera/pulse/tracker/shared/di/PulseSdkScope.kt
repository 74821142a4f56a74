/*
 * Declares the scope and qualifiers that the SDK's kotlin-inject graph uses to tell apart bindings
 * of the same type.
 */
package com.oblera.pulse.tracker.shared.di

import me.tatarka.inject.annotations.Qualifier
import me.tatarka.inject.annotations.Scope

/** One instance per PulseSdkComponent. */
@Scope
annotation class PulseSdkScope

@Qualifier
annotation class CustomTransformations

@Qualifier
annotation class SendingInterval

@Qualifier
annotation class SendToPreEnabled
