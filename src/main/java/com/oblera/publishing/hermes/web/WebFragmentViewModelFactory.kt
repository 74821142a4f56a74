/*
 * Picks the ViewModelProvider.Factory for the fragment's ViewModel. It uses the lazily resolved
 * owner's default factory when the owner offers one.
 */
package com.oblera.publishing.hermes.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides ViewModel factory for the web fragment.
 */
private class WebFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value forces the lazy owner to resolve. If that owner does not
        // implement HasDefaultViewModelProviderFactory, the fragment's own default factory is used
        // instead.
        return ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
