/*
 * Single-method callback that the row view holder calls with the clicked related video.
 */
package com.oblera.publishing.hermes.video

fun interface RelatedVideoClickListener {
    fun onClick(relatedVideo: RelatedVideo)
}
