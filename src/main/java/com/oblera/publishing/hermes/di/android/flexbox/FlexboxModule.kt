/*
 * Supplies the default, unqualified Flexboxer built on the activity Context, with shared bindings
 * pulled in from CommonFlexboxerBindings. provideFlexboxer builds the markup processor straight
 * from the injected builder, without adding tag processors. It then assembles a
 * HermesWebViewConfigurator from the web settings and registers a custom boxer only for video
 * boxes before handing everything to FlexboxerLitho. The steps match ThemedFlexboxModule's
 * provider minus the theme symbol processor and the follow-button boxer.
 */
package com.oblera.publishing.hermes.di.android.flexbox

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.facebook.litho.ComponentContext
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.boxer.Boxers
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewConfigurator
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.hermes.core.network.UserAgentProvider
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
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import com.oblera.publishing.hermes.web.WebBehaviorConfig
import com.oblera.publishing.hermes.web.common.WebViewConfig
import com.oblera.publishing.hermes.web.common.WebViewResizeScriptProvider
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.library_common_dagger.ActivityContext
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.pulse.tracker.PulseTracker

import dagger.Module
import dagger.Provides

import java.util.Optional

/**
 * Dagger collects included modules as a set, so a component that installs both this module and
 * ThemedFlexboxModule gets the common bindings only once.
 */
@Module(
    includes = [
        CommonFlexboxerBindings::class,
    ],
)
/**
 * As an object module, it lets Dagger call provideFlexboxer without creating an instance, and with
 * no scope annotation the method runs again for each injection of Flexboxer.
 */
object FlexboxModule {

    /**
     * Unqualified binding, so any plain Flexboxer request resolves here, while
     * ThemedFlexboxer-qualified requests go to ThemedFlexboxModule. The Context must carry the
     * ActivityContext qualifier, so a component without that binding fails at compile time.
     */
    @Provides
    fun provideFlexboxer(
        @ActivityContext
        context: Context,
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
        @NewPulseTracker
        sdkPulseTracker: PulseTracker,
    ): Flexboxer {
        // Litho components built by this Flexboxer use the activity Context rather than the plain
        // one used by the themed variant.
        val componentContext = ComponentContext(context)
        val impressionTracker = ImpressionEventsListener
        // Built with no extra tag processors, so markup here gets only whatever the injected
        // builder already carries.
        val markupProcessor = markupProcessorBuilder.build()
        // When no WebBehaviorConfig is bound, the default built with false is used, the same as in
        // the themed module.
        val webBehaviorConfig = if (webBehaviorConfig.isPresent) webBehaviorConfig.get() else WebBehaviorConfig(false)
        val webViewResizeScript = webViewResizeScriptProvider.providerWebViewResizeScript()

        val webViewConfigurator: WebViewConfigurator = HermesWebViewConfigurator(
            webBehaviorConfig = webBehaviorConfig,
            javaScript = webViewResizeScript,
            linkInterceptor = linkInterceptor,
            webViewConfig = webViewConfig,
            userAgentProvider = userAgentProvider,
            webConsentsPreloader = webConsentsPreloader,
        )

        // VideoBox is the only box class given a custom boxer here, and follow-button boxes get
        // none in this variant.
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
        )

        // Takes the same eight collaborators as the themed variant. The two Flexboxers are built
        // differently only in the Context they wrap, the markup processor's tags and the boxer
        // map.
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
}
