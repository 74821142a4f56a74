/*
 * A scope: each component marked with it holds one instance per binding.
 */
package com.oblera.publishing.hermes.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class SettingsScope
