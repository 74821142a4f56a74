/*
 * Builds the link string a media notification opens from a MediaUrlNotificationInfo. create maps
 * the media type to a prefix, picks a base route for that type, then appends the provider as a
 * query parameter when it is non-empty.
 */
package com.oblera.publishing.hermes.playback.notification

import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.route.MegaPlayerRouteUriCreator
import javax.inject.Inject

class MediaNotificationUrlCreatorImpl
    @Inject
    constructor() : MediaNotificationUrlCreator {
        override fun create(mediaUrlNotificationInfo: MediaUrlNotificationInfo): String {
            val mediaType = createMediaType(mediaUrlNotificationInfo.mediaType)
            val mediaUrl = createMediaUrl(mediaUrlNotificationInfo, mediaType)

            val provider = mediaUrlNotificationInfo.provider

            // With id "42", a VIDEO item and provider "x" give "video:42?provider=x"; an empty
            // provider gives just "video:42".
            if (provider.isEmpty()) {
                return mediaUrl
            }

            return "$mediaUrl?provider=$provider"
        }

        // The mediaType prefix is used only by the video branch. PODCAST, AUDIO, and TTS without
        // an article id all use the mega player route.
        private fun createMediaUrl(
            mediaUrlNotificationInfo: MediaUrlNotificationInfo,
            mediaType: String,
        ): String =
            when (mediaUrlNotificationInfo.mediaType) {
                MediaType.PODCAST -> {
                    MegaPlayerRouteUriCreator.createMegaPlayerUri()
                }

                MediaType.AUDIO -> {
                    MegaPlayerRouteUriCreator.createMegaPlayerUri()
                }

                MediaType.TTS -> {
                    // A TTS item with articleId "7" yields "article:7", pointing at the article
                    // instead of the player.
                    if (mediaUrlNotificationInfo.articleId != null) {
                        "article:${mediaUrlNotificationInfo.articleId}"
                    } else {
                        MegaPlayerRouteUriCreator.createMegaPlayerUri()
                    }
                }

                MediaType.VIDEO, MediaType.LOOPED_VIDEO -> {
                    "$mediaType:${mediaUrlNotificationInfo.id}"
                }
            }

        private fun createMediaType(mediaType: MediaType): String =
            when (mediaType) {
                MediaType.PODCAST -> "podcasts"
                MediaType.AUDIO, MediaType.TTS -> "audio"
                MediaType.VIDEO, MediaType.LOOPED_VIDEO -> "video"
            }
    }
