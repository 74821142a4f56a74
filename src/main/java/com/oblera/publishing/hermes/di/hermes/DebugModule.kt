/*
 * Empty Dagger module with no bindings; the Suppress annotation silences the empty-block warning.
 */
package com.oblera.publishing.hermes.di.hermes

import dagger.Module

@Suppress("EmptyClassBlock")
@Module
object DebugModule {
}
