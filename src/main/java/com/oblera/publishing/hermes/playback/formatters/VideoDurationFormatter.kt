package com.oblera.publishing.hermes.playback.formatters

import javax.inject.Inject
import kotlin.time.Duration

/** A video's length as its row shows it: "1:05" or, from an hour, "1:02:05". */
class VideoDurationFormatter @Inject constructor() {
    fun format(duration: Duration): String = duration.toComponents { hours, minutes, seconds, _ ->
        if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }
}
