/*
 * Forwards each data state to the fragment's renderData through a suspend invoke operator.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedData

internal class DataRenderer(
    private val fragment: NewsfeedFragment,
) {
    suspend operator fun invoke(data: NewsfeedData) {
        fragment.renderData(data)
    }
}
