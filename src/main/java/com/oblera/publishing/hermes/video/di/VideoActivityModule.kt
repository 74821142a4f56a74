package com.oblera.publishing.hermes.video.di

import com.oblera.publishing.hermes.playback.controller.HermesMediaController
import com.oblera.publishing.hermes.playback.controller.MediaController
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.playback.formatters.VideoDurationFormatter
import com.oblera.publishing.hermes.video.mapper.RelatedMediaToRelatedVideoMapper
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * What the video screen takes from the main activity's graph: its related videos. The video platform's media
 * ([Bindings]) is bound app-wide by [VideoRoutingModule], as the article's Iris videos ask it there too.
 */
@Module
object VideoActivityModule {

    @Provides
    fun provideRelatedMediaToRelatedVideoMapper(
        timestampFormattersConfiguration: TimestampFormattersConfiguration,
        videoDurationFormatter: VideoDurationFormatter,
        dateTimeProvider: DateTimeProvider,
    ): RelatedMediaToRelatedVideoMapper = RelatedMediaToRelatedVideoMapper(
        timestampFormattersConfiguration.articleFriendlyTimestampFormatter,
        videoDurationFormatter,
        dateTimeProvider,
    )

    @Module
    internal interface Bindings {
        @Binds
        fun bindMediaController(controller: HermesMediaController): MediaController
    }
}
