/*
 * A Dagger module object whose provider methods turn UiConfiguration, Configuration and platform
 * objects into UI dependencies, many of them by reading one field or calling one constructor.
 * Links flow from the Router: provideNavigationClickListener wraps it, Bindings exposes that
 * listener under the article NavigationClickListener interface, and provideMarkupProcessorBuilder
 * hands it to LinkProcessor, which turns link markup into clickable spans. The two
 * @CustomDependency optionals stay absent unless another module binds them. Apart from the
 * tracker, no provider here is scoped.
 */
package com.oblera.publishing.hermes.di.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.google.common.base.Optional
import com.oblera.publishing.adapter.DefaultRecyclerViewMeasurer
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.RecyclerViewMeasurer
import com.oblera.publishing.article.component.video.AdnxsVastUrlProvider
import com.oblera.publishing.article.component.video.keywords.AboVideoKeywordsProvider
import com.oblera.publishing.article.component.video.keywords.VideoKeywordsProvider
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeCreator
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.configuration.page.PageThemes
import com.oblera.publishing.hermes.core.ads.VastUrlProvider
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.push.PushTopicSubscriptionResolver
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.stream.StreamConfiguration
import com.oblera.publishing.hermes.pulse.di.NewPulseTracker
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.typography.TextStyles
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.hermes.web.common.WebViewConfig
import com.oblera.publishing.hermes.web.common.WebViewResizeScriptProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.library_common_dagger.CustomDependency
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.publishing.markup.model.Markup
import com.oblera.publishing.markup.processors.TagProcessor
import com.oblera.publishing.stream.client.endpoint.SecureTokenApi
import com.oblera.publishing.stream.client.secure.ClientKeyProvider
import com.oblera.publishing.stream.client.secure.HmacEncoder
import com.oblera.publishing.stream.client.secure.HmacTokenizer
import com.oblera.publishing.stream.client.secure.KeyProvider
import com.oblera.publishing.stream.client.secure.Tokenizer
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app-wide UI pieces: the markup chain of texts, typographies, WebView settings, the video
 * stream tokens and ad keywords, and what the lists and flexbox screens take from the app.
 */
@Module(includes = [UiModule.Bindings::class])
object UiModule {

    @Provides
    fun provideMarkupProcessorBuilder(
        @ApplicationContext context: Context,
        uiConfiguration: UiConfiguration,
        navigationClickListener: NavigationClickListener,
        @CustomDependency customTagProcessors: Optional<List<@JvmSuppressWildcards Pair<String, TagProcessor>>>,
    ): MarkupProcessor.Builder {
        // Links open through the app's navigation; a brand's own processors come last, so they
        // replace the defaults under the same key.
        val linkProcessor = LinkProcessor(navigationClickListener)
        // One LinkProcessor instance serves both internal and external links, so both kinds go
        // through the same router call.
        val builder = MarkupProcessor.Builder()
            .addTagProcessor("link:internal", linkProcessor)
            .addTagProcessor("link:external", linkProcessor)
        // An absent Optional gives null and skips the loop, and a present but empty list also adds
        // nothing.
        customTagProcessors.orNull()?.forEach { (key, processor) -> builder.addTagProcessor(key, processor) }
        // It returns a Builder rather than a built processor, so each injection point gets its own
        // fresh builder and can register more processors before building.
        return builder
    }

    /** Opens a tapped link through the app's router. */
    @Provides
    fun provideNavigationClickListener(router: Router): com.oblera.publishing.hermes.routing.navigation.NavigationClickListener =
        com.oblera.publishing.hermes.routing.navigation.NavigationClickListener { view, navigationData ->
            router.navigateTo(view.context, navigationData)
        }

    /** One typography a theme: the default styles, overridden by the theme's own. */
    @Provides
    fun provideTypographies(
        stringTextStylesMap: Map<String, @JvmSuppressWildcards TextStyles>,
        textStylesList: Set<@JvmSuppressWildcards TextStyles>,
    ): Map<String, Typography> {
        // Starts from an empty map and adds each TextStyles of the set in turn. Where two share a
        // key, the one added later wins, so the result follows the set's iteration order. An empty
        // set gives empty defaults.
        val defaults = textStylesList.fold(emptyMap<String, com.oblera.publishing.hermes.typography.TextStyle>()) { styles, more -> styles + more }
        // Theme styles are added after the defaults, so they win on shared keys: defaults {title:
        // A, body: B} and theme dark {title: C} give dark a Typography of {title: C, body: B}. An
        // empty theme map yields an empty result.
        return stringTextStylesMap.mapValues { (_, styles) -> Typography(defaults + styles) }
    }

    /** The typography of the feed's and the articles' texts: the app's own text styles. */
    @Provides
    fun provideTypography(uiConfiguration: UiConfiguration): com.oblera.publishing.article.typography.Typography =
        uiConfiguration.typography

    /**
     * The default and article formatters get the same friendlyTimestampFormatter, so both format
     * timestamps alike.
     */
    @Provides
    fun provideTimestampConfiguration(uiConfiguration: UiConfiguration): TimestampFormattersConfiguration =
        TimestampFormattersConfiguration(
            defaultTimestampFormatter = uiConfiguration.friendlyTimestampFormatter,
            articleFriendlyTimestampFormatter = uiConfiguration.friendlyTimestampFormatter,
        )

    @Provides
    fun provideWebViewConfig(uiConfiguration: UiConfiguration): WebViewConfig = uiConfiguration.webViewConfig

    @Provides
    fun provideWebViewResizeScriptProvider(@ApplicationContext context: Context): WebViewResizeScriptProvider = WebViewResizeScriptProvider()

    @Provides
    fun providePageThemes(uiConfiguration: UiConfiguration): PageThemes = uiConfiguration.pageThemes

    /**
     * The provider is unscoped, so every request gets a new DefaultRecyclerViewMeasurer.
     */
    @Provides
    fun provideRecyclerViewMeasurer(): RecyclerViewMeasurer = DefaultRecyclerViewMeasurer()

    @Provides
    fun providePreLoaders(imageLoader: ImageLoader): GenericAdapter.PreLoaders =
        GenericAdapter.PreLoaders()

    /** The tracker that web pages in hybrid mode hand their events to; one for the app. */
    @Provides
    @Singleton
    @NewPulseTracker
    fun provideNewPulseTracker(@ApplicationContext context: Context, configuration: PulseConfiguration): PulseTracker =
        PulseTrackerFactory.create(PulseEnvironment(context, configuration.clientId))

    @Provides
    fun providePushTopicSubscriptionResolver(pushTopicRepository: PushTopicRepository): PushTopicSubscriptionResolver =
        PushTopicSubscriptionResolver(pushTopicRepository)

    @Provides
    fun providesStreamConfig(configuration: Configuration): StreamConfig = configuration.streamConfig

    /**
     * Builds a Retrofit client on the shared OkHttpClient at StreamConfiguration's apiUrl.
     * Retrofit rejects a base URL whose path does not end in '/'. The scalars converter lets
     * endpoints return plain strings and primitives. Because the provider is unscoped, each
     * request builds a new Retrofit instance.
     */
    @Provides
    fun provideSecureTokenApi(okHttpClient: OkHttpClient, streamConfiguration: StreamConfiguration): SecureTokenApi =
        Retrofit.Builder()
            .baseUrl(streamConfiguration.apiUrl)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SecureTokenApi::class.java)

    /**
     * An anonymous object with no overrides, so it has only the interface's own default behaviour.
     */
    @Provides
    fun provideHmacEncoder(): HmacEncoder = object : HmacEncoder {}

    @Provides
    fun provideKeyProvider(): KeyProvider = ClientKeyProvider()

    /**
     * The tokenizer is built on the token API from provideSecureTokenApi, so its requests go to
     * the same apiUrl.
     */
    @Provides
    fun provideTokenizer(
        secureTokenApi: SecureTokenApi,
        configuration: Configuration,
        hmacEncoder: HmacEncoder,
        keyProvider: KeyProvider,
    ): Tokenizer = HmacTokenizer(secureTokenApi)

    /** The app's video ad keywords, unless the brand gives its own. */
    @Provides
    fun provideVideoKeywordsProvider(
        @CustomDependency customVideoKeywordsProvider: Optional<VideoKeywordsProvider>,
        infoProvider: HermesInfoProvider,
        appNexusConfig: AppNexusConfig,
    ): VideoKeywordsProvider = customVideoKeywordsProvider.or(AboVideoKeywordsProvider(appNexusConfig, infoProvider))

    /**
     * Builds a new SponsorstripeCreator per request from the application Context, AppNexusConfig
     * and KeywordsFactory.
     */
    @Provides
    fun provideSponsorstripeCreator(
        @ApplicationContext context: Context,
        appNexusConfig: AppNexusConfig,
        adKeywordsFactory: KeywordsFactory,
    ): SponsorstripeCreator = SponsorstripeCreator(context, appNexusConfig, adKeywordsFactory)

    /**
     * AdnxsVastUrlProvider receives whichever VideoKeywordsProvider provideVideoKeywordsProvider
     * resolves, including a brand's custom one when bound.
     */
    @Provides
    fun provideVastUrlProvider(videoKeywordsProvider: VideoKeywordsProvider): VastUrlProvider =
        AdnxsVastUrlProvider(videoKeywordsProvider)

    @Module
    abstract class Bindings {
        // Requests for ImageLoader get ImageLoaderGlide, so that class must itself be injectable.
        @Binds
        abstract fun bindImageLoader(imageLoader: ImageLoaderGlide): ImageLoader

        // Exposes the routing listener from provideNavigationClickListener as the article listener
        // that provideMarkupProcessorBuilder and LinkProcessor use, so a tapped link ends in
        // Router.navigateTo.
        @Binds
        abstract fun bindNavigationClickListener(
            navigationClickListener: com.oblera.publishing.hermes.routing.navigation.NavigationClickListener,
        ): NavigationClickListener

        // Absent unless another module binds this @CustomDependency list. @JvmSuppressWildcards
        // keeps the type identical to the Optional that provideMarkupProcessorBuilder asks for.
        @CustomDependency
        @BindsOptionalOf
        abstract fun customTagProcessors(): List<@JvmSuppressWildcards Pair<String, TagProcessor>>

        // Absent unless another module binds a @CustomDependency VideoKeywordsProvider, in which
        // case provideVideoKeywordsProvider returns it instead of AboVideoKeywordsProvider.
        @CustomDependency
        @BindsOptionalOf
        abstract fun customVideoKeywordsProvider(): VideoKeywordsProvider
    }

    /** Makes a link markup open its uri through the app's navigation when tapped. */
    private class LinkProcessor(private val navigationClickListener: NavigationClickListener) : TagProcessor {
        /**
         * The span covers characters offset through offset + length - 1, so offset 4 and length 5
         * span indices 4 to 8. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
         * the link, and Android throws if the range runs past the text.
         */
        override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
            // Each markup gets a new span holding its own markup, so several links in one text
            // each open their own uri.
            val span = object : ClickableSpan() {
                // NavigationData is built at tap time from markup.uri and handed to the listener
                // along with the tapped view.
                override fun onClick(widget: View) = navigationClickListener.onClick(widget, NavigationData(markup.uri))
            }
            spannableString.setSpan(span, markup.offset, markup.offset + markup.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
