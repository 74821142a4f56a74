package com.oblera.publishing.hermes.video.related

import com.oblera.publishing.hermes.video.model.RelatedVideo

/** Hears a tap on a related video's row. */
fun interface RelatedVideoClickListener {
    fun onClick(relatedVideo: RelatedVideo)
}
