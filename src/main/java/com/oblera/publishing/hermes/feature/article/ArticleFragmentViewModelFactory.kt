/*
 * Supplies the ViewModelProvider.Factory for the article screen. It resolves the lazy store owner
 * on each call and uses that owner's default factory when it has one, otherwise the fragment's own
 * default factory.
 */
package com.oblera.publishing.hermes.feature.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ArticleFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value

        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }

        return fragment.defaultViewModelProviderFactory
    }
}
