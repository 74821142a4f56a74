/*
 * Builds, through Dagger, a Litho-based Flexboxer tuned to the adapter's page theme, and the two
 * objects that use it. provideFlexboxer first registers a symbol tag processor for the current
 * theme on the injected markup builder, then builds the processor. It assembles a web view
 * configurator and registers custom boxers for video boxes and follow-button boxes, then hands
 * everything to FlexboxerLitho. The result is bound under the ThemedFlexboxer qualifier. Both
 * provideBoxItemResolver and providesFlexNativeFactory request that qualifier, so they draw boxes
 * with this themed instance rather than the unqualified Flexboxer from FlexboxModule.
 */
package com.oblera.publishing.hermes.di.android.adapter.flexbox

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.facebook.litho.ComponentContext
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.followbutton.FollowButtonBoxer
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.native_ads.FlexTemplatesRepository
import com.oblera.native_ads.storage.NativeAdTemplatesInternalStorage
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.boxer.Boxers
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewConfigurator
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.di.android.flexbox.CommonFlexboxerBindings
import com.oblera.publishing.hermes.di.android.flexbox.HermesWebViewConfigurator
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.flexbox.video.VideoBoxer
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.LoopedMediaCacheDataSource
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.pulse.di.NewPulseTracker
import com.oblera.publishing.hermes.tracking.ImpressionEventsListener
import com.oblera.publishing.hermes.configuration.page.markupSymbols
import com.oblera.publishing.hermes.configuration.page.PageThemes
import com.oblera.publishing.hermes.di.android.adapter.PageTheme
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide
import com.oblera.publishing.hermes.ui.common.login.PodcastLoginClickListener
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import com.oblera.publishing.hermes.web.WebBehaviorConfig
import com.oblera.publishing.hermes.web.common.WebViewConfig
import com.oblera.publishing.hermes.web.common.WebViewResizeScriptProvider
import com.oblera.publishing.iris.model.flexbox.FollowButtonBox
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.publishing.markup.processors.SymbolProcessor
import com.oblera.pulse.tracker.PulseTracker

import dagger.Module
import dagger.Provides

import java.util.Optional

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * Shared flexbox bindings come from CommonFlexboxerBindings. This module adds only the themed
 * Flexboxer and the BoxItemResolver and native ad factory built on it.
 */
@Module(
    includes = [
        CommonFlexboxerBindings::class,
    ],
)
/**
 * As an object, it lets Dagger call the provider methods without creating a module instance. None
 * of the three methods carries a scope annotation, so Dagger runs the provider again for each
 * injection of its type.
 */
object ThemedFlexboxModule {

    /**
     * The qualifier keeps this binding apart from the unqualified Flexboxer of FlexboxModule, and
     * a consumer receives this one only by annotating its parameter the same way. Besides the page
     * theme pair and the five follow-button dependencies, the parameters match FlexboxModule's,
     * except that the Context here is unqualified.
     */
    @ThemedFlexboxer
    @Provides
    fun provideFlexboxer(
        context: Context,
        pageTheme: PageTheme,
        pageThemes: PageThemes,
        userAgentProvider: UserAgentProvider,
        webViewConfig: WebViewConfig,
        markupProcessorBuilder: MarkupProcessor.Builder,
        webViewResizeScriptProvider: WebViewResizeScriptProvider,
        typefaceFactory: TypefaceFactory,
        linkInterceptor: WebLinkInterceptor,
        webBehaviorConfig: Optional<WebBehaviorConfig>,
        mediaManager: MediaManager,
        imageLoader: ImageLoaderGlide,
        lifecycle: Lifecycle,
        adViewGroupProvider: AdViewGroupProvider,
        adEventProvider: AdEventProvider,
        pipController: PipController,
        pipViewHelper: PipViewHelper,
        cacheDataSource: LoopedMediaCacheDataSource,
        mediaControllerManager: MediaControllerManager,
        mediaControllerProvider: MediaControllerProvider,
        webConsentsPreloader: WebConsentsPreloader,
        mediaClickListener: MediaClickListener,
        mediaLifecycleObserver: MediaLifecycleObserver,
        webViewFlexCacheContainer: WebViewFlexCacheContainer,
        @NewPulseTracker sdkPulseTracker: PulseTracker,
        spotlightManager: SpotlightManager,
        unfollowDialog: UnfollowDialog,
        followListener: FollowListener,
        loginClickListener: PodcastLoginClickListener,
        notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
    ): Flexboxer {
        // Registration has to come before build() below, because that call makes the processor
        // from whatever the builder holds at that moment. Symbols are looked up in pageThemes by
        // the theme's string form, so a style:symbol tag renders with the current theme's symbol
        // set.
        markupProcessorBuilder
            .addTagProcessor(
                "style:symbol",
                SymbolProcessor(
                    context,
                    pageThemes.markupSymbols(pageTheme.theme.toString()),
                ),
            )

        // Wraps the unqualified injected Context for Litho, whereas FlexboxModule wraps the
        // ActivityContext-qualified one.
        val componentContext = ComponentContext(context)
        // ImpressionEventsListener is referenced, not constructed, so the same instance serves
        // every Flexboxer built here and in FlexboxModule.
        val impressionTracker = ImpressionEventsListener
        val markupProcessor = markupProcessorBuilder.build()
        // The WebBehaviorConfig binding is optional, and when it is absent a default config built
        // with false takes its place.
        val webBehaviorConfig = if (webBehaviorConfig.isPresent) webBehaviorConfig.get() else WebBehaviorConfig(false)
        // The resize script is read once per provision and passed to the configurator as its
        // JavaScript.
        val webViewResizeScript = webViewResizeScriptProvider.providerWebViewResizeScript()

        // Gathers web behaviour, the resize script, link interception, view config, user agent and
        // consent preloading into one configurator, which goes to FlexboxerLitho.
        val webViewConfigurator: WebViewConfigurator = HermesWebViewConfigurator(
            webBehaviorConfig = webBehaviorConfig,
            javaScript = webViewResizeScript,
            linkInterceptor = linkInterceptor,
            webViewConfig = webViewConfig,
            userAgentProvider = userAgentProvider,
            webConsentsPreloader = webConsentsPreloader,
        )

        // Any new player or PiP dependency the video boxer needs must be added both to this
        // method's parameters and to FlexboxModule. The follow button follows through the follow
        // repository and, logged out, asks the reader to log in.
        val customBoxers = Boxers(
            VideoBox::class to VideoBoxer(
                mediaManager,
                adViewGroupProvider,
                adEventProvider,
                lifecycle,
                imageLoader,
                pipController,
                pipViewHelper,
                cacheDataSource,
                mediaControllerManager,
                mediaControllerProvider,
                mediaClickListener,
                mediaLifecycleObserver,
            ),
            FollowButtonBox::class to FollowButtonBoxer(
                lifecycle,
                spotlightManager,
                unfollowDialog,
                followListener,
                FollowLoginDialogFactory(context, loginClickListener),
                notificationsDisabledDialogOpener,
            ),
        )

        // Only these eight collaborators reach the Flexboxer directly. The remaining parameters
        // are used up by the tag processor and the two custom boxers built above.
        return FlexboxerLitho(
            componentContext = componentContext,
            impressionTracker = impressionTracker,
            markupProcessor = markupProcessor,
            typefaceFactory = typefaceFactory,
            webViewConfigurator = webViewConfigurator,
            customBoxers = customBoxers,
            webViewFlexCacheContainer = webViewFlexCacheContainer,
            sdkEventTracker = sdkPulseTracker,
        )
    }

    /**
     * Binds the resolver to the themed Flexboxer, together with the click listener and on-screen
     * listener it reports to. It runs per injection, so each resolver triggers a fresh
     * provideFlexboxer call.
     */
    @Provides
    fun provideBoxItemResolver(
        @ThemedFlexboxer flexboxer: Flexboxer,
        onBoxClickedListener: BoxItemResolver.OnBoxClickedListener,
        boxOnscreenListener: BoxItemResolver.BoxOnscreenListener,
    ): BoxItemResolver {
        return BoxItemResolver(flexboxer, onBoxClickedListener, boxOnscreenListener)
    }

    /** Native ads drawn from the flex templates stored for them, in the adapter's theme. */
    @Provides
    fun providesFlexNativeFactory(
        @ThemedFlexboxer flexboxer: Flexboxer,
        context: Context,
        json: Json,
        pageTheme: PageTheme,
        uiConfiguration: UiConfiguration
    ): FlexNativeAdFactory =
        FlexNativeAdFactory(
            context = context,
            flexboxer = flexboxer,
            theme = pageTheme.theme?.toString(),
            json = json,
            flexTemplates = FlexTemplatesRepository(NativeAdTemplatesInternalStorage(context, Dispatchers.IO)),
            darkModeEnabled = uiConfiguration.isDarkModeSupportEnabled,
        )
}
