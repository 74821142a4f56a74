/*
 * Wires the SA app's Dagger graph. Each @Provides method gives the shared hermes features a value
 * fixed for this title: ad settings, feed and article transformers, fonts, theme colours, the
 * metered paywall, push topics and subscription products. The module also includes the SA
 * configuration module, the notification-settings module and the nested Bindings interface, which
 * maps shared interfaces to SA classes without building anything itself. Many providers here
 * depend on BaseMaterial3ThemeColors, which this module also provides, so the settings, bookmarks,
 * push-history, read-history and login-wall themes all start from one colour set. Only methods
 * marked @Singleton yield one instance per component; the other @Provides methods run again for
 * each injection.
 */
package com.oblera.publishing.hermes.sa.di

import android.content.Context
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.article.customisation.ArticleCustomisation
import com.oblera.publishing.hermes.core.article.model.ArticleTransformers
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory
import com.oblera.publishing.hermes.abo.buildAboCommonApiConfig
import com.oblera.publishing.hermes.advertising.adid.GoogleAaidProvider
import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.keywords.AboSubscriberKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator
import com.oblera.publishing.hermes.advertising.takeover.TakeoverAdDialogFragmentFactory
import com.oblera.publishing.hermes.app.AppBackgroundTimer
import com.oblera.publishing.hermes.auth.storage.SharedPreferencesUserStorage
import com.oblera.publishing.hermes.advertising.util.AppTypeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.access.AccountSubscriptionLabelsProvider
import com.oblera.publishing.hermes.auth.access.CommonAccountSubscriptionLabelsProvider
import com.oblera.publishing.hermes.auth.access.CommonPulseSubscriptionLabelsProvider
import com.oblera.publishing.hermes.auth.access.ProductAccessConfiguration
import com.oblera.publishing.hermes.auth.access.PulseSubscriptionLabelsProvider
import com.oblera.publishing.hermes.auth.access.model.AccessProduct
import com.oblera.publishing.hermes.auth.access.model.ProductAccessInfo
import com.oblera.publishing.hermes.core.access.model.ProductIds
import com.oblera.publishing.hermes.core.access.model.SpidInstance
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig
import com.oblera.publishing.hermes.bookmarks.ui.BookmarksThemeConfig
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.braze.BrazeConfiguration
import com.oblera.publishing.hermes.core.configuration.braze.BrazeIamConfiguration
import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration
import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi
import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistConfiguration
import com.oblera.publishing.hermes.core.newsfeed.AppNexusAdTransformer
import com.oblera.publishing.hermes.core.newsfeed.ContentBoardAdTransformer
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.sa.config.SaPreferenceBuilder
import com.oblera.publishing.hermes.settings.PreferenceBuilder
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.feature.article.counter.SimpleFreeMeteredArticleCounter
import com.oblera.publishing.hermes.feature.comments.CommentsTransformer
import com.oblera.publishing.hermes.feature.loginwall.LoginWallColors
import com.oblera.publishing.hermes.feature.loginwall.LoginWallTextStyles
import com.oblera.publishing.hermes.feature.loginwall.LoginWallThemeConfig
import com.oblera.publishing.hermes.glimr.GlimrConfig
import com.oblera.publishing.hermes.glimr.GlimrManager
import com.oblera.publishing.hermes.glimr.UserPermissionsProvider
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.new_ui.notifications.ExternalPushNotificationHandler
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockChecker
import com.oblera.publishing.hermes.playback.geoblock.NorwayGeoBlockChecker
import com.oblera.publishing.hermes.podcasts.shared.configuration.PodcastEpisodeSharedConfiguration
import com.oblera.publishing.hermes.pushhistory.config.PushHistoryConfig
import com.oblera.publishing.hermes.pushhistory.ui.PushHistoryThemeConfig
import com.oblera.publishing.hermes.readhistory.config.ReadHistoryConfig
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryThemeConfig
import com.oblera.publishing.hermes.routing.CustomNavigationItemsProvider
import com.oblera.publishing.hermes.routing.NavGraphNavigationItemProvider
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.sa.SaExternalPushNotificationHandler
import com.oblera.publishing.hermes.sa.ads.SaMediaAdConfiguration
import com.oblera.publishing.hermes.sa.common.di.SaConfigurationModule
import com.oblera.publishing.hermes.sa.config.SaAccessServiceProducts
import com.oblera.publishing.hermes.sa.config.SaArticleCustomisation
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.sa.config.SaRemovePlaceholdersTransformer
import com.oblera.publishing.hermes.sa.config.iris.SaIrisConfiguration
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration
import com.oblera.publishing.hermes.ui.common.device.BasicInfoProvider
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.persistance.preference.HermesSharedPreferences
import com.oblera.publishing.hermes.persistance.preference.SharedPreferencesLaunchEventStorage
import com.oblera.publishing.hermes.sa.config.SaRouterConfiguration
import com.oblera.publishing.hermes.sa.config.SaWebFlowsConfiguration
import com.oblera.publishing.hermes.sa.config.ads.SaSectionTranslator
import com.oblera.publishing.hermes.sa.config.ads.SaKeywordsBuilder
import com.oblera.publishing.hermes.sa.config.ads.createSaAdConfiguration
import com.oblera.publishing.hermes.sa.config.ads.saContentBoardAdConfiguration
import com.oblera.publishing.hermes.sa.config.ads.saFrontPageAdPlacements
import com.oblera.publishing.hermes.sa.config.curated.SaCuratedPlaylistConfiguration
import com.oblera.publishing.hermes.sa.di.settings.getSASettingsThemeConfig
import com.oblera.publishing.hermes.sa.live.saLiveTheme
import com.oblera.publishing.hermes.sa.theme.SaColors
import com.oblera.publishing.hermes.sa.theme.baseLightColorScheme
import com.oblera.publishing.hermes.sa.theme.lightMaterial3SwitchColors
import com.oblera.publishing.hermes.settings.di.NotificationSettingsModule
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.weather.WeatherTransformer
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.library_common_dagger.CustomDependency
import com.oblera.publishing.onboarding.screen.push.PushScreenConfiguration
import com.oblera.publishing.onboarding.screen.push.PushScreenTopicUi
import com.oblera.publishing.stream.client.token.SvpErrorBodyParser
import com.oblera.publishing.stream.client.token.SvpTokenApiClient
import com.oblera.publishing.stream.client.token.SvpVideoAccessTokenGenerator
import com.oblera.publishing.stream.client.token.VideoAccessTokenGenerator
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.time.DayOfWeek
import java.time.LocalTime
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module(
    includes = [
        SaConfigurationModule::class,
        NotificationSettingsModule::class,
        SaAppModule.Bindings::class,
    ],
)
object SaAppModule {

    /**
     * SaIrisConfiguration is an object returned as it stands, so every injection point gets the
     * same instance even though the method is unscoped.
     */
    @Provides
    fun provideIrisConfiguration(): IrisConfiguration = SaIrisConfiguration

    @Provides
    fun provideAdConfig(): AppNexusConfig {
        // The method is unscoped, so createSaAdConfiguration runs again for every injection point
        // that asks for an AppNexusConfig.
        return createSaAdConfiguration()
    }

    @Provides
    @Singleton
    fun provideArticleTransformers(): ArticleTransformers {
        // Articles go through a single transformer, CommentsTransformer. @Singleton means this
        // list is built once and shared by every consumer.
        return ArticleTransformers(
            transformers = listOf(
                CommentsTransformer()
            )
        )
    }

    /**
     * Every SA feed drops the widget placeholders that SA doesn't show and turns a weather box
     * into the weather card; the front page also gets its content board ad from the ad API and
     * its banner placements, marked with the reader's subscription.
     */
    @Provides
    fun provideNewsfeedTransformers(
        contentBoardAdApi: ContentBoardAdApi,
        configuration: SaConfiguration,
        authenticator: Authenticator,
    ): NewsfeedTransformers {
        // These two instances go into all three feed kinds, so section and collection feeds share
        // the same transformer objects as the newsfeed.
        val transformers = listOf(SaRemovePlaceholdersTransformer(), WeatherTransformer())
        // The content board transformer takes its newsfeed slot from
        // saContentBoardAdConfiguration. The banner transformer gets the authenticator, which is
        // how placements learn the reader's subscription state.
        val ads = listOf(
            ContentBoardAdTransformer(configuration, contentBoardAdApi, saContentBoardAdConfiguration.contentBoardAdPositionOnNewsfeed),
            AppNexusAdTransformer(saFrontPageAdPlacements, authenticator),
        )
        // `transformers + ads` builds a new four-item list with the two plain transformers first.
        // Section and collection keep the two-item list, so they never receive either ad
        // transformer.
        return NewsfeedTransformers(newsfeed = transformers + ads, section = transformers, collection = transformers)
    }

    @Provides
    fun provideArticleCustomization(): ArticleCustomisation {
        // A new SaArticleCustomisation is created on each injection.
        return SaArticleCustomisation()
    }

    @Provides
    @CustomDependency
    fun provideMeteredArticleCounter(@ApplicationContext context: Context): MeteredArticleCounter {
        // The counter is built with freeArticlesLimit 4 and a reset at Monday, LocalTime.MIDNIGHT.
        // Changing the limit or reset point here changes the paywall for the whole app.
        return SimpleFreeMeteredArticleCounter(
            context,
            freeArticlesLimit = 4,
            resetDayOfWeek = DayOfWeek.MONDAY,
            resetTime = LocalTime.MIDNIGHT
        )
    }

    @Provides
    @IntoSet
    fun provideAppSpecificKeywords(appTypeProvider: AppTypeProvider): KeywordsBuilder {
        // @IntoSet adds this builder to the Set<KeywordsBuilder> that Dagger collects.
        // provideSubscriberKeywordsBuilder contributes to the same set.
        return SaKeywordsBuilder(appTypeProvider)
    }

    @Provides
    fun provideSectionTranslator(): AppNexusSectionTranslator {
        // SaSectionTranslator is an object, handed out as it stands.
        return SaSectionTranslator
    }

    /**
     * The factory takes no arguments, and a new one is built per injection.
     */
    @Provides
    fun provideTakoverDialogFactory(): TakeoverAdDialogFragmentFactory = TakeoverAdDialogFragmentFactory()

    /** SA's settings list; My Page is the reader's account at the sign-in service. */
    @Provides
    fun providePreferenceBuilder(configuration: Configuration): PreferenceBuilder =
        SaPreferenceBuilder(configuration.spidConfig.prod.environmentUrl)

    /** One timer for the app, so every screen reads the same background mark. */
    @Provides
    @Singleton
    fun provideAppBackgroundTimer(): AppBackgroundTimer = AppBackgroundTimer(HermesDateTimeProvider)

    @Provides
    @Singleton
    fun provideHermesPreferences(@ApplicationContext context: Context): HermesPreferences {
        // A single private SharedPreferences file named "hermes_preferences" backs every store
        // built here, so keys written by the three stores share one file.
        val prefs = context.getSharedPreferences("hermes_preferences", Context.MODE_PRIVATE)
        // The user store serialises with the default Json instance. Because the provider is
        // @Singleton, all consumers share one HermesSharedPreferences wrapper around the same
        // prefs.
        return HermesSharedPreferences(prefs, SharedPreferencesUserStorage(prefs, Json), SharedPreferencesLaunchEventStorage(prefs))
    }

    @Provides
    @Singleton
    fun provideTypeFaceFactory(@ApplicationContext context: Context): TypefaceFactory {
        // The factory is built once, and `apply` registers typefaces on it before any consumer
        // receives it.
        return TypefaceFactory(context).apply {
            // `?.also` skips `set` when getFont returns null, so a typeface that cannot be loaded
            // leaves its name unregistered instead of failing the provider.
            ResourcesCompat.getFont(context, R.font.tiempos_headline_light)?.also {
                set("TiemposHeadline-Light", it)
            }
            ResourcesCompat.getFont(context, R.font.tiempos_headline_light_italic)?.also {
                set("TiemposHeadline-Light-Italic", it)
            }
            ResourcesCompat.getFont(context, R.font.tiempos_headline_semibold)?.also {
                set("TiemposHeadline-Semibold", it)
            }
            // Tiempos Headline Medium is also the face in the Compose title styles below, but
            // those load it through FontFamily, not through this factory.
            ResourcesCompat.getFont(context, R.font.tiempos_headline_medium)?.also {
                set("TiemposHeadline-Medium", it)
            }
        }
    }

    @Provides
    @IntoSet
    fun provideSubscriberKeywordsBuilder(authenticator: Authenticator): KeywordsBuilder {
        // This second @IntoSet contribution sits beside SaKeywordsBuilder. It depends on the
        // authenticator, so its keywords can follow the signed-in reader.
        return AboSubscriberKeywordsBuilder(authenticator)
    }

    @Provides
    fun provideBrazeConfiguration(configuration: Configuration): BrazeConfiguration {
        // Both the main config and its in-app messaging part are the Enabled variants. The country
        // is NORWAY, and the messaging config carries configuration.companyName.
        return BrazeConfiguration.Enabled(
            spidCountry = BrazeConfiguration.SpidCountry.NORWAY,
            iamConfiguration = BrazeIamConfiguration.Enabled(configuration.companyName)
        )
    }

    @Provides
    @CustomDependency
    fun provideExternalPushNotificationHandler(): ExternalPushNotificationHandler {
        // A fresh SaExternalPushNotificationHandler is returned on each injection.
        return SaExternalPushNotificationHandler()
    }

    @Provides
    fun provideVideoAccessTokenGenerator(
        svpTokenApiClient: SvpTokenApiClient,
    ): VideoAccessTokenGenerator {
        // Each generator wraps the injected client with its own new SvpErrorBodyParser.
        return SvpVideoAccessTokenGenerator(svpTokenApiClient, SvpErrorBodyParser())
    }

    @Provides
    fun provideGlimrConfig(): GlimrConfig {
        return GlimrConfig("YOUR_GLIMR_CLIENT_ID")
    }

    @Provides
    @Singleton
    fun provideGlimrManager(
        glimrConfig: GlimrConfig,
        userPermissionsProvider: UserPermissionsProvider,
        @ApplicationContext context: Context,
        applicationScopeProvider: ApplicationScopeProvider,
        consentFlowProvider: ConsentFlowProvider,
    ): GlimrManager {
        // The manager gets applicationScopeProvider.applicationScope, the scope value itself,
        // rather than the provider.
        return GlimrManager(
            glimrConfig,
            userPermissionsProvider,
            context,
            applicationScopeProvider.applicationScope,
            consentFlowProvider
        )
    }

    @Provides
    @IntoSet
    fun provideAaidInitializer(googleAaidProvider: GoogleAaidProvider): ActivityElementInitializer {
        // The injected GoogleAaidProvider is itself added to the ActivityElementInitializer set,
        // so that type must implement the interface. Whether this is one shared instance depends
        // on how GoogleAaidProvider is scoped.
        return googleAaidProvider
    }

    @Provides
    fun provideLiveThemeConfiguration(): LiveThemeConfig = saLiveTheme

    @Provides
    fun provideSettingsThemeConfig(
        baseMaterialThemeColors: BaseMaterial3ThemeColors,
    ): SettingsThemeConfig {
        // The settings theme is derived from the shared BaseMaterial3ThemeColors provided below.
        return getSASettingsThemeConfig(baseMaterialThemeColors)
    }

    /**
     * Bookmarks, push history and read history all take friendlyTimestampFormatter from
     * SaConfiguration, so their timestamps look the same.
     */
    @Provides
    fun provideBookmarksConfig(
        uiConfiguration: SaConfiguration,
    ): BookmarksConfig = BookmarksConfig(timestampFormatter = uiConfiguration.friendlyTimestampFormatter)

    /**
     * Uses the same formatter as bookmarks and read history.
     */
    @Provides
    fun providePushHistoryConfig(
        uiConfiguration: SaConfiguration,
    ): PushHistoryConfig = PushHistoryConfig(timestampFormatter = uiConfiguration.friendlyTimestampFormatter)

    /**
     * Here the formatter is passed by position rather than by name.
     */
    @Provides
    fun provideReadHistoryConfig(
        uiConfiguration: SaConfiguration,
    ): ReadHistoryConfig = ReadHistoryConfig(uiConfiguration.friendlyTimestampFormatter)

    @Provides
    fun provideBookmarksThemeConfiguration(
        baseMaterialThemeColors: BaseMaterial3ThemeColors,
    ): BookmarksThemeConfig {
        // Starts from the default bookmarks theme built on the shared colours. `copy` then changes
        // only the title style, so every other field keeps its default.
        return BookmarksThemeConfig(baseMaterialThemeColors = baseMaterialThemeColors).let {
            // The title gets 19 sp Tiempos Headline Medium with a small letter spacing. The
            // push-history and read-history themes use the same three values, so a change here
            // should be mirrored there.
            it.copy(
                titleStyle = it.titleStyle.copy(
                    fontSize = 19.sp,
                    fontFamily = FontFamily(Font(R.font.tiempos_headline_medium)),
                    letterSpacing = 0.005263.sp
                )
            )
        }
    }

    @Provides
    fun providePushHistoryThemeConfiguration(
        baseMaterialThemeColors: BaseMaterial3ThemeColors,
    ): PushHistoryThemeConfig {
        // Same pattern as the bookmarks theme: take the default built on the shared colours, then
        // override only the title style.
        return PushHistoryThemeConfig(baseMaterialThemeColors = baseMaterialThemeColors).let {
            // Font size, family and letter spacing match the bookmarks and read-history titles.
            it.copy(
                titleStyle = it.titleStyle.copy(
                    fontSize = 19.sp,
                    fontFamily = FontFamily(Font(R.font.tiempos_headline_medium)),
                    letterSpacing = 0.005263.sp
                )
            )
        }
    }

    @Provides
    fun provideReadHistoryThemeConfiguration(
        baseMaterialThemeColors: BaseMaterial3ThemeColors,
    ): ReadHistoryThemeConfig {
        // Here the constructor parameter is named materialColors, not baseMaterialThemeColors as
        // in the other two themes.
        return ReadHistoryThemeConfig(materialColors = baseMaterialThemeColors).let {
            // `lightColors = it.lightColors` passes the existing value back unchanged, so the
            // title style is the only real change.
            it.copy(
                lightColors = it.lightColors,
                titleStyle = it.titleStyle.copy(
                    fontSize = 19.sp,
                    fontFamily = FontFamily(Font(R.font.tiempos_headline_medium)),
                    letterSpacing = 0.005263.sp
                )
            )
        }
    }

    @Provides
    fun provideBaseMaterial3ThemeColors(): BaseMaterial3ThemeColors {
        // The dark scheme and dark switch colours are set to the light values. Every theme built
        // from this object therefore shows light colours in both modes.
        return BaseMaterial3ThemeColors(
            lightColorScheme = baseLightColorScheme,
            darkColorScheme = baseLightColorScheme,
            lightSwitchColors = lightMaterial3SwitchColors,
            darkSwitchColors = lightMaterial3SwitchColors,
        )
    }

    @Provides
    fun provideWebFlowsConfiguration(): WebFlowsConfiguration = SaWebFlowsConfiguration

    @Provides
    fun provideCommonApiConfig(): CommonApiConfig {
        // The common API config is built with the short app name "SA".
        return buildAboCommonApiConfig(appShortName = "SA")
    }

    @Provides
    fun providePushScreenConfiguration(): PushScreenConfiguration {
        // Onboarding offers two push topics, Sandnes and Stavanger. The ids are lowercase and the
        // titles and descriptions are Norwegian. Both pass false as the unnamed fourth argument.
        return PushScreenConfiguration(
            topics = listOf(
                PushScreenTopicUi(
                    id = "sandnes",
                    title = "Sandnes",
                    description = "Følg det som skjer i Sandnes",
                    false,
                ),
                PushScreenTopicUi(
                    id = "stavanger",
                    title = "Stavanger",
                    description = "Følg det som skjer i Stavanger",
                    false,
                ),
            ),
        )
    }

    @Provides
    fun provideSaProductAccessConfiguration(
        configuration: Configuration,
    ): ProductAccessConfiguration {
        // Both label providers share the same product list
        val accessProducts = SaAccessServiceProducts.entries.map {
            // Every SA product gets the same label "Abo". Its priority comes from the entry's
            // priority.value, and the last positional argument is null.
            AccessProduct(
                productId = it.id,
                priority = it.priority.value,
                subscriptionLabel = "Abo",
                null
            )
        }
        // ProductIds maps the same enum entries again. Its ids therefore match those in
        // accessProducts, in the same order.
        return ProductAccessConfiguration(
            productAccessConfiguration = ProductAccessInfo(
                spidInstance = SpidInstance.NORWEGIAN,
                ids = ProductIds(SaAccessServiceProducts.entries.map { it.id }),
                newspaperId = configuration.newspaperId,
                merchantId = "47005"
            ),
            pulseSubscriptionLabelsProvider = CommonPulseSubscriptionLabelsProvider(accessProducts),
            accountSubscriptionLabelsProvider = CommonAccountSubscriptionLabelsProvider(accessProducts),
        )
    }

    @Provides
    fun provideCuratedPlaylistConfiguration(): CuratedPlaylistConfiguration {
        // A new SaCuratedPlaylistConfiguration is created per injection.
        return SaCuratedPlaylistConfiguration()
    }

    @Provides
    fun provideLoginWallThemeConfiguration(
        baseMaterial3ThemeColors: BaseMaterial3ThemeColors,
    ): LoginWallThemeConfig {
        // Button colours are passed as a lambda because ButtonDefaults.buttonColors is composable.
        // It can only run later inside composition, not in this provider. The first argument is
        // black, and the last three are null.
        val loginColors = LoginWallColors(
            SaColors.black,
            { ButtonDefaults.buttonColors(containerColor = SaColors.blue, contentColor = SaColors.white) },
            null,
            null,
            null
        )

        // The same LoginWallColors instance serves both light and dark mode. The header uses 21 sp
        // Tiempos Headline Light and the message 17 sp Inter Medium, both at weight 500 with a 24
        // sp line height.
        return LoginWallThemeConfig(
            lightColors = loginColors,
            darkColors = loginColors,
            textStyles = LoginWallTextStyles(
                header = TextStyle(
                    fontSize = 21.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.tiempos_headline_light)),
                    lineHeight = 24.sp
                ),
                message = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = 24.sp
                )
            ),
            materialColors = baseMaterial3ThemeColors
        )
    }

    /**
     * The sharing URL is newspaperUrl followed directly by "podcasts" with no separator.
     * newspaperUrl must therefore end in a slash for the result to read ".../podcasts".
     */
    @Provides
    fun providePodcastEpisodeSharedConfiguration(
        configuration: Configuration,
    ): PodcastEpisodeSharedConfiguration = PodcastEpisodeSharedConfiguration.Enabled(
        podcastEpisodeSharingBaseUrl = "${configuration.newspaperUrl}podcasts",
    )

    @Provides
    fun provideTrafikkenNavigationElementsProvider(): CustomNavigationItemsProvider {
        // Pairs the global navigation action with the nav graph resource for the Trafikken screen.
        return NavGraphNavigationItemProvider(R.id.action_global_trafikken, R.navigation.nav_trafikken)
    }


    @Module
    interface Bindings {
        /**
         * The SaConfiguration that other providers here inject directly also serves as the
         * FrontpageConfiguration.
         */
        @Binds
        fun bindFrontpageConfiguration(configuration: SaConfiguration): FrontpageConfiguration

        /**
         * Router configuration resolves to SaRouterConfiguration.
         */
        @Binds
        fun bindRouterConfiguration(routerConfiguration: SaRouterConfiguration): RouterConfiguration

        /**
         * Playback geoblocking uses NorwayGeoBlockChecker.
         */
        @Binds
        fun bindGeoBlockChecker(geoBlockChecker: NorwayGeoBlockChecker): GeoBlockChecker

        /**
         * Media ad settings come from SaMediaAdConfiguration.
         */
        @Binds
        fun bindMediaAdConfiguration(configuration: SaMediaAdConfiguration): MediaAdConfiguration

        /**
         * HermesInfoProvider resolves to BasicInfoProvider.
         */
        @Binds
        fun bindHermesInfoProvider(provider: BasicInfoProvider): HermesInfoProvider
    }
}
