package com.oblera.publishing.hermes.advertising.model

/**
 * What a video ad request names: the tag id, with {deviceType} and {position} still to fill in, and the
 * inventory codes of the video screen's display ads (overlay, and AFP videos'), the tag id unless given.
 */
data class VideoAdParams(val tagId: String, val overlayInvCode: String = tagId, val afpInvCode: String = tagId)
