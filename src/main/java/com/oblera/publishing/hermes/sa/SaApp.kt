/*
 * Supplies the app's dependency component, built by the Dagger builder on first access with this
 * app as context; the lazy holder does no locking.
 */
package com.oblera.publishing.hermes.sa

import com.oblera.publishing.hermes.HermesApp
import com.oblera.publishing.hermes.sa.di.DaggerSaAppComponent
import com.oblera.publishing.hermes.sa.di.SaAppComponent
import kotlin.LazyThreadSafetyMode

class SaApp : HermesApp() {
    override val appComponent: SaAppComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerSaAppComponent.builder().appContext(this).build()
    }
}
