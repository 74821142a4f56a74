/*
 * Turns a total media duration into display text, formatting it with the activity context that is
 * injected here.
 */
package com.oblera.publishing.hermes.feature.article.video

import android.content.Context
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.library_common_dagger.ActivityContext
import javax.inject.Inject
import kotlin.time.Duration

internal class MediaTotalDurationFormatter @Inject constructor(
    @ActivityContext private val context: Context,
) {
    /**
     * The duration is passed in whole milliseconds, so any sub-millisecond remainder is dropped,
     * and the second argument is always 0.
     */
    fun execute(totalDuration: Duration): String =
        formatMediaDuration(totalDuration.inWholeMilliseconds, 0, context)
}
