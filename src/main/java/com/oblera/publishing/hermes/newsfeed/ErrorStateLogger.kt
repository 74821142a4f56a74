/*
 * Writes each error state to the debug log under the fragment's tag, as its toString text.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedError
import com.oblera.publishing.logger.Logger

internal class ErrorStateLogger {

    suspend operator fun invoke(error: NewsfeedError) {
        Logger.d(NewsfeedFragment.TAG, "Error state event: $error")
    }
}
