package com.oblera.publishing.hermes.video.di

import com.oblera.publishing.hermes.playback.controller.HermesMediaController
import com.oblera.publishing.hermes.playback.controller.MediaController
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.playback.formatters.VideoDurationFormatter
import com.oblera.publishing.hermes.video.mapper.RelatedMediaToRelatedVideoMapper
import com.oblera.publishing.stream.client.endpoint.RelatedBffApi
import dagger.Binds
import dagger.Module
import dagger.Provides

/** What the video screen takes from the main activity's graph: the video platform's media and related videos. */
@Module(includes = [VideoActivityModule.Bindings::class])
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

    /** The video platform's related-videos service for front ends, which a brand that supports it asks instead. */
    @Provides
    fun provideRelatedBffApi(): RelatedBffApi = retrofit2.Retrofit.Builder()
        .baseUrl(RELATED_BFF_URL)
        .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
        .build()
        .create(RelatedBffApi::class.java)

    private const val RELATED_BFF_URL = "https://svp.stream.oblera.media/bff/v1/"

    @Module
    internal interface Bindings {
        @Binds
        fun bindMediaController(controller: HermesMediaController): MediaController
    }
}
