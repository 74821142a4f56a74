package com.oblera.publishing.hermes.playback.offline.providers

import javax.inject.Inject

/** The id of a media's download request: its asset id and provider, and back. */
class DownloadMediaRequestIdProvider @Inject constructor() {

    fun provide(assetId: Long, provider: String): String = "$assetId$SEPARATOR$provider"

    fun split(id: String): Pair<Long, String> =
        id.substringBefore(SEPARATOR).toLong() to id.substringAfter(SEPARATOR)

    private companion object {
        const val SEPARATOR = ":"
    }
}
