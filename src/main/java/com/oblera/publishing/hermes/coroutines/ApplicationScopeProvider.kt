package com.oblera.publishing.hermes.coroutines

/**
 * The name under which part of the app injects the
 * [com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider];
 * [AndroidApplicationScopeProvider] serves both.
 */
interface ApplicationScopeProvider : com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
