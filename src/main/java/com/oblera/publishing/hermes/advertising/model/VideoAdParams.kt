package com.oblera.publishing.hermes.advertising.model

/** What a video ad request names: the tag id, with {deviceType} and {position} still to fill in. */
data class VideoAdParams(val tagId: String)
