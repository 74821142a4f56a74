/*
 * Lets the dependency graph build the related videos' row mapper on demand: it keeps a provider
 * for each of the three inputs and, on get, pulls each one and passes them to the module's
 * provider method. The static method can also be called directly with inputs already at hand, and
 * it turns a null result from the module into an exception.
 */
package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.common.DateTimeProvider;
import com.oblera.publishing.hermes.playback.formatters.VideoDurationFormatter;
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration;
import com.oblera.publishing.hermes.video.mapper.RelatedMediaToRelatedVideoMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoActivityModule_ProvideRelatedMediaToRelatedVideoMapperFactory implements Factory<RelatedMediaToRelatedVideoMapper> {
  private final Provider<TimestampFormattersConfiguration> timestampFormattersConfigurationProvider;

  private final Provider<VideoDurationFormatter> videoDurationFormatterProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  public VideoActivityModule_ProvideRelatedMediaToRelatedVideoMapperFactory(
      Provider<TimestampFormattersConfiguration> timestampFormattersConfigurationProvider,
      Provider<VideoDurationFormatter> videoDurationFormatterProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.timestampFormattersConfigurationProvider = timestampFormattersConfigurationProvider;
    this.videoDurationFormatterProvider = videoDurationFormatterProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public RelatedMediaToRelatedVideoMapper get() {
    // Each call asks all three providers again and builds a new mapper; nothing is cached here, so
    // any reuse depends on how the providers themselves are scoped.
    return provideRelatedMediaToRelatedVideoMapper(timestampFormattersConfigurationProvider.get(), videoDurationFormatterProvider.get(), dateTimeProvider.get());
  }

  public static VideoActivityModule_ProvideRelatedMediaToRelatedVideoMapperFactory create(
      Provider<TimestampFormattersConfiguration> timestampFormattersConfigurationProvider,
      Provider<VideoDurationFormatter> videoDurationFormatterProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    // Only wraps the providers; none is called until get.
    return new VideoActivityModule_ProvideRelatedMediaToRelatedVideoMapperFactory(timestampFormattersConfigurationProvider, videoDurationFormatterProvider, dateTimeProvider);
  }

  public static RelatedMediaToRelatedVideoMapper provideRelatedMediaToRelatedVideoMapper(
      TimestampFormattersConfiguration timestampFormattersConfiguration,
      VideoDurationFormatter videoDurationFormatter, DateTimeProvider dateTimeProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, since the
    // binding promises a non-null mapper.
    return Preconditions.checkNotNullFromProvides(VideoActivityModule.INSTANCE.provideRelatedMediaToRelatedVideoMapper(timestampFormattersConfiguration, videoDurationFormatter, dateTimeProvider));
  }
}
