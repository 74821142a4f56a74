/*
 * Hands each loading state to the fragment's renderLoading, callable as a function through invoke.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedLoading

internal class LoadingRenderer(
    private val fragment: NewsfeedFragment,
) {
    suspend operator fun invoke(loading: NewsfeedLoading) {
        fragment.renderLoading(loading)
    }
}
