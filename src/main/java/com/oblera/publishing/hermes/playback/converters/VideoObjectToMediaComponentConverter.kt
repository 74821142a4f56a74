/*
 * Turns a generic content object into a media component, returning null for anything that is not a
 * video object. Audio assets get an empty related list. Other assets first fetch related videos
 * from the media controller, keyed by the asset id and by the object's provider id or, failing
 * that, the configured default provider. The mapper then combines the video object, that list and
 * the ad keywords into the media type. The component adds tags, section and layout fields copied
 * from the object.
 */
package com.oblera.publishing.hermes.playback.converters

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.MediaComponent
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.playback.controller.MediaController
import com.oblera.publishing.hermes.playback.mappers.VideoObjectToMediaMapper
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.video.VideoObject
import javax.inject.Inject

class VideoObjectToMediaComponentConverter @Inject constructor(
    private val videoObjectToMediaMapper: VideoObjectToMediaMapper,
    private val mediaController: MediaController,
    private val streamConfig: StreamConfig,
) : IrisObjectToComponentConverter {
    override suspend fun convert(irisObject: IrisObject?, irisAdKeywords: Map<String, List<String>>?): Component? {
        val videoObject = irisObject as? VideoObject ?: return null
        // Audio assets skip the suspending related-video lookup entirely.
        val relatedMedia = if (videoObject.videoAsset.isAudio) {
            emptyList()
        } else {
            mediaController.getRelatedVideos(
                videoObject.videoAsset.id,
                (videoObject.provider?.id ?: streamConfig.provider),
            )
        }

        val media = videoObjectToMediaMapper.map(
            videoObject = videoObject, relatedVideos = relatedMedia, irisAdKeywords = irisAdKeywords
        )
        // tallMobile is false both when presentation properties are missing and when the flag is
        // null or false.
        return MediaComponent(
            type = media,
            tags = videoObject.videoAsset.tags.map { it.id },
            section = videoObject.videoAsset.section,
            tallMobile = videoObject.presentationProperties?.tallMobile == true,
            requires = videoObject.requires,
            fallbackFor = videoObject.fallbackFor,
            aspectRatio = videoObject.aspectRatio,
        )
    }
}
