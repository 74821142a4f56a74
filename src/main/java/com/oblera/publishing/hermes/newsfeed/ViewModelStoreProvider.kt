/*
 * Looks up the owner's ViewModelStore lazily, calling ownerProducer anew on each invoke rather
 * than caching the store.
 */
package com.oblera.publishing.hermes.newsfeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
