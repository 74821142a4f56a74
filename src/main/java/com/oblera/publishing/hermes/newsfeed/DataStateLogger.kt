/*
 * Logs each data state at debug level under the fragment's tag, using the state's toString text.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedData
import com.oblera.publishing.logger.Logger

internal class DataStateLogger {
    suspend operator fun invoke(data: NewsfeedData) {
        Logger.d(NewsfeedFragment.TAG, "Data state event: $data")
    }
}
