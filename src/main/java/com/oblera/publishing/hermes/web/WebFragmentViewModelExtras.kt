/*
 * Resolves the CreationExtras for creating the fragment's ViewModel. A supplied producer takes
 * priority, and otherwise the owner's default extras are used.
 */
package com.oblera.publishing.hermes.web

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides ViewModel creation extras for the web fragment.
 */
private class WebFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls through, and only then is the lazy owner
        // resolved. If the owner has no default extras, the result is CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
    }
}
