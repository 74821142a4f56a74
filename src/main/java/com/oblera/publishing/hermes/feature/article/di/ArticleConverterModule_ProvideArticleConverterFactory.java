/*
 * Builds an ArticleConverter for Dagger from fifteen dependencies, each held as a Provider. The
 * constructor, or create, only stores the providers. get() asks each provider for a value and
 * hands all fifteen to the static provideArticleConverter. That method forwards them to
 * ArticleConverterModule.INSTANCE and checks that the result is not null. The class keeps no
 * converter, so every get() asks the providers again and builds a new one, and any sharing must
 * come from how the providers or this factory are wrapped.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.common.DateTimeProvider;
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiStateCreator;
import android.content.Context;
import com.oblera.publishing.article.ArticleConverter;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration;
import com.oblera.publishing.markup.MarkupProcessor;
import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration;
import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider;
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.spotlight.SpotlightManager;
import com.oblera.follow.repository.FollowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can hold it as a Provider<ArticleConverter> and call
 * get() whenever a converter is needed.
 */
public final class ArticleConverterModule_ProvideArticleConverterFactory implements Factory<ArticleConverter> {
  /**
   * Context for the converter; like every field here, this provider is called anew on each get()
   * rather than once at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Supplies the markup builder rather than a built processor, leaving it to the module method to
   * configure and build it.
   */
  private final Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider;

  private final Provider<HermesInfoProvider> infoProviderProvider;

  private final Provider<TimestampFormattersConfiguration> timestampFormattersProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PauseAdPlacementProvider> pauseAdPlacementProviderProvider;

  private final Provider<MediaProgressRepository> mediaProgressRepositoryProvider;

  private final Provider<SpotlightManager> spotlightManagerProvider;

  private final Provider<MediaAdConfiguration> mediaAdConfigurationProvider;

  private final Provider<UpcomingVideoUiStateCreator> upcomingVideoUiStateCreatorProvider;

  private final Provider<DateTimeProvider> dateTimeProviderProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  /**
   * Provides the follow owner as a plain String, passed last to the module method.
   */
  private final Provider<String> followOwnerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs.
   */
  public ArticleConverterModule_ProvideArticleConverterFactory(Provider<Context> contextProvider, Provider<Authenticator> authenticatorProvider, Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Configuration> configurationProvider, Provider<Router> routerProvider, Provider<PauseAdPlacementProvider> pauseAdPlacementProviderProvider, Provider<MediaProgressRepository> mediaProgressRepositoryProvider, Provider<SpotlightManager> spotlightManagerProvider, Provider<MediaAdConfiguration> mediaAdConfigurationProvider, Provider<UpcomingVideoUiStateCreator> upcomingVideoUiStateCreatorProvider, Provider<DateTimeProvider> dateTimeProviderProvider, Provider<FollowRepository> followRepositoryProvider, Provider<String> followOwnerProvider) {
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.markupProcessorBuilderProvider = markupProcessorBuilderProvider;
    this.infoProviderProvider = infoProviderProvider;
    this.timestampFormattersProvider = timestampFormattersProvider;
    this.configurationProvider = configurationProvider;
    this.routerProvider = routerProvider;
    this.pauseAdPlacementProviderProvider = pauseAdPlacementProviderProvider;
    this.mediaProgressRepositoryProvider = mediaProgressRepositoryProvider;
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.mediaAdConfigurationProvider = mediaAdConfigurationProvider;
    this.upcomingVideoUiStateCreatorProvider = upcomingVideoUiStateCreatorProvider;
    this.dateTimeProviderProvider = dateTimeProviderProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.followOwnerProvider = followOwnerProvider;
  }

  @Override
  public ArticleConverter get() {
    // Each provider's get() runs once per call, left to right in the module method's parameter
    // order, and the values go straight into the static method; nothing is cached between calls,
    // so with unscoped providers two calls yield two converters over two sets of dependencies.
    return provideArticleConverter(contextProvider.get(), authenticatorProvider.get(), markupProcessorBuilderProvider.get(), infoProviderProvider.get(), timestampFormattersProvider.get(), configurationProvider.get(), routerProvider.get(), pauseAdPlacementProviderProvider.get(), mediaProgressRepositoryProvider.get(), spotlightManagerProvider.get(), mediaAdConfigurationProvider.get(), upcomingVideoUiStateCreatorProvider.get(), dateTimeProviderProvider.get(), followRepositoryProvider.get(), followOwnerProvider.get());
  }

  /**
   * Same as calling the constructor with the same fifteen providers in the same order.
   */
  public static ArticleConverterModule_ProvideArticleConverterFactory create(Provider<Context> contextProvider, Provider<Authenticator> authenticatorProvider, Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Configuration> configurationProvider, Provider<Router> routerProvider, Provider<PauseAdPlacementProvider> pauseAdPlacementProviderProvider, Provider<MediaProgressRepository> mediaProgressRepositoryProvider, Provider<SpotlightManager> spotlightManagerProvider, Provider<MediaAdConfiguration> mediaAdConfigurationProvider, Provider<UpcomingVideoUiStateCreator> upcomingVideoUiStateCreatorProvider, Provider<DateTimeProvider> dateTimeProviderProvider, Provider<FollowRepository> followRepositoryProvider, Provider<String> followOwnerProvider) {
    return new ArticleConverterModule_ProvideArticleConverterFactory(contextProvider, authenticatorProvider, markupProcessorBuilderProvider, infoProviderProvider, timestampFormattersProvider, configurationProvider, routerProvider, pauseAdPlacementProviderProvider, mediaProgressRepositoryProvider, spotlightManagerProvider, mediaAdConfigurationProvider, upcomingVideoUiStateCreatorProvider, dateTimeProviderProvider, followRepositoryProvider, followOwnerProvider);
  }

  /**
   * Usable without providers: a caller that already holds the fifteen values can get a converter
   * directly, through the same module call and null check that get() uses.
   */
  public static ArticleConverter provideArticleConverter(Context context, Authenticator authenticator, MarkupProcessor.Builder markupProcessorBuilder, HermesInfoProvider infoProvider, TimestampFormattersConfiguration timestampFormatters, Configuration configuration, Router router, PauseAdPlacementProvider pauseAdPlacementProvider, MediaProgressRepository mediaProgressRepository, SpotlightManager spotlightManager, MediaAdConfiguration mediaAdConfiguration, UpcomingVideoUiStateCreator upcomingVideoUiStateCreator, DateTimeProvider dateTimeProvider, FollowRepository followRepository, String followOwner) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null converter fails here at creation rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(ArticleConverterModule.INSTANCE.provideArticleConverter(context, authenticator, markupProcessorBuilder, infoProvider, timestampFormatters, configuration, router, pauseAdPlacementProvider, mediaProgressRepository, spotlightManager, mediaAdConfiguration, upcomingVideoUiStateCreator, dateTimeProvider, followRepository, followOwner));
  }
}
