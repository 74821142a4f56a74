package com.oblera.publishing.hermes.di

import com.oblera.publishing.hermes.HermesApp

/**
 * What every brand's application component offers to [HermesApp].
 */
interface AppComponent {
    fun inject(app: HermesApp)
}
