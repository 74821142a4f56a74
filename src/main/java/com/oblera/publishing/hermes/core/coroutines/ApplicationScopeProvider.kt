package com.oblera.publishing.hermes.core.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * The scope that lives as long as the application, for work that outlives a screen.
 */
interface ApplicationScopeProvider {
    val applicationScope: CoroutineScope
}
