package com.oblera.publishing.hermes.di.android.adapter

import com.oblera.publishing.adapter.GenericAdapter

import javax.inject.Inject
import javax.inject.Provider

class GenericAdapterFactory @Inject constructor(
    private val componentProvider: Provider<GenericAdapterComponent.Builder>,
) {
    /**
     * Every call builds a fresh subcomponent, so adapters never share graphs.
     */
    fun createAdapter(): GenericAdapter = componentProvider.get().build().genericAdapter()
}
