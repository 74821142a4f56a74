package com.oblera.publishing.hermes.coroutines

/**
 * The name under which part of the app injects the
 * [com.oblera.publishing.hermes.core.coroutines.DispatcherProvider]; [AndroidDispatcherProvider]
 * serves both.
 */
interface DispatcherProvider : com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
