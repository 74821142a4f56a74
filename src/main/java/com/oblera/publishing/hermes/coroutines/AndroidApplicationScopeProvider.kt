/*
 * Uses the application context itself as the app-wide coroutine scope, throwing on construction if
 * it isn't one.
 */
package com.oblera.publishing.hermes.coroutines

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class AndroidApplicationScopeProvider(context: Context) : ApplicationScopeProvider {
    override val applicationScope: CoroutineScope = context.applicationContext as? CoroutineScope
        ?: error("Application doesn't implement a CoroutineScope interface ")
}
