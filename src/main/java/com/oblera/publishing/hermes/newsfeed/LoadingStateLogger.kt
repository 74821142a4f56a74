/*
 * Records each loading state in the debug log under the fragment's tag, written with the state's
 * toString.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedLoading
import com.oblera.publishing.logger.Logger

internal class LoadingStateLogger {
    suspend operator fun invoke(loading: NewsfeedLoading) {
        Logger.d(NewsfeedFragment.TAG, "Loading state event: $loading")
    }
}
