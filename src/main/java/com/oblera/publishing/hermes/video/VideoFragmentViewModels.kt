/*
 * Resolves the creation extras and the factory used to build a fragment's view models, taking the
 * store owner's defaults when it offers them.
 */
package com.oblera.publishing.hermes.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun Fragment.viewModelExtras(
    extrasProducer: (() -> CreationExtras)?,
    ownerProducer: Lazy<ViewModelStoreOwner>
): CreationExtras {
    // The owner is only resolved when no extras producer is given, because invoking a producer
    // always yields non-null extras.
    return extrasProducer?.invoke() ?: run {
        val owner = ownerProducer.value

        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without defaults gets empty extras.
            CreationExtras.Empty
        }
    }
}

private fun Fragment.viewModelFactory(
    ownerProducer: Lazy<ViewModelStoreOwner>
): ViewModelProvider.Factory {
    val owner = ownerProducer.value

    // If the owner offers no default factory, the fragment's own default factory is used.
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelProviderFactory
    } else {
        defaultViewModelProviderFactory
    }
}
