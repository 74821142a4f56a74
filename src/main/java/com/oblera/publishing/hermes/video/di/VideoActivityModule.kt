/*
 * Declared as an object, so the graph calls its provider method on the single INSTANCE instead of
 * needing a module instance.
 */
package com.oblera.publishing.hermes.video.di

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.playback.formatters.VideoDurationFormatter
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.hermes.video.mapper.RelatedMediaToRelatedVideoMapper
import dagger.Module
import dagger.Provides

/** What the video screen takes from the main activity's graph: the related videos' row mapper. */
@Module
object VideoActivityModule {

    /**
     * Only the article-friendly formatter is taken from the timestamp configuration; with no scope
     * annotation, each request builds a new mapper.
     */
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
}
