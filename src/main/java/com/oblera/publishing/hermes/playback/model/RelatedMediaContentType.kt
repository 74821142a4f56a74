package com.oblera.publishing.hermes.playback.model

/** What kind of programme a related media is. */
sealed class RelatedMediaContentType {
    object Default : RelatedMediaContentType()
    object Documentary : RelatedMediaContentType()
    data class Episode(val title: String, val seasonNumber: Int, val episodeNumber: Int) : RelatedMediaContentType()
}
