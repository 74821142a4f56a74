/*
 * Passes each error state to the fragment's renderError; instances are called like functions via
 * invoke.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedError

internal class ErrorRenderer(
    private val fragment: NewsfeedFragment,
) {
    suspend operator fun invoke(error: NewsfeedError) {
        fragment.renderError(error)
    }
}
