/*
 * Declares the application-wide Dagger graph for SA. Dagger generates an implementation of this
 * interface, the module list supplies its bindings, and the nested builder is how it is created.
 * The caller passes the application Context to the builder and calls build(). The resulting
 * component serves the members declared in AppComponent and, through AndroidInjectionModule, the
 * injector factories contributed by builder modules such as SaActivityBuilder. Everything bound
 * with Singleton lives as long as that component instance, so objects are shared only while the
 * same instance is used.
 */
package com.oblera.publishing.hermes.sa.di

import android.content.Context

import com.oblera.di.GalleryRoutingModule
import com.oblera.follow.di.FollowModule
import com.oblera.follow.di.FollowRoutingModule
import com.oblera.follow.di.FollowSharedModule
import com.oblera.publishing.feature_debug.di.DebugApplicationModule
import com.oblera.publishing.hermes.abo.AboAdsModule
import com.oblera.publishing.hermes.advertising.di.AdsModule
import com.oblera.publishing.hermes.batteryoptimization.di.BatteryOptimizationModule
import com.oblera.publishing.hermes.bookmarks.di.BookmarksRoutingModule
import com.oblera.publishing.hermes.cogwheel.di.CogwheelApplicationModule
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.di.AppComponent
import com.oblera.publishing.hermes.di.ArticleTransformersModule
import com.oblera.publishing.hermes.di.ad.MedietallTrackerModule
import com.oblera.publishing.hermes.di.ad.NorwegianVastUrlModule
import com.oblera.publishing.hermes.di.android.paywall.PaywallModule
import com.oblera.publishing.hermes.di.android.taskdescription.TaskDescriptionModule
import com.oblera.publishing.hermes.di.auth.AuthenticationModule
import com.oblera.publishing.hermes.di.push.PushRegistrationStandInModule
import com.oblera.publishing.hermes.di.feature.FeatureResolverModule
import com.oblera.publishing.hermes.di.gateway.PrivacyGatewayModule
import com.oblera.publishing.hermes.di.hermes.HermesModule
import com.oblera.publishing.hermes.di.iris.IrisModule
import com.oblera.publishing.hermes.di.network.NewsfeedFetcherModule
import com.oblera.publishing.hermes.di.network.RepositoryModule
import com.oblera.publishing.hermes.di.ui.UiModule
import com.oblera.publishing.hermes.di.worker.WorkManagerModule
import com.oblera.publishing.hermes.experiments.di.ExperimentModule
import com.oblera.publishing.hermes.feature.article.di.ArticleAppScopeModule
import com.oblera.publishing.hermes.feature.loginwall.di.LoginRoutingModule
import com.oblera.publishing.hermes.feature.loginwall.di.LoginWallModule
import com.oblera.publishing.hermes.feature.privacyconsent.di.MobileConsentAppModule
import com.oblera.publishing.hermes.live.di.LiveRoutingModule
import com.oblera.publishing.hermes.login.prompt.di.LoginPromptApplicationModule
import com.oblera.publishing.hermes.mega_player.di.MegaPlayerRoutingModule
import com.oblera.publishing.hermes.menu.di.MenuRoutingModule
import com.oblera.publishing.hermes.mini_player.di.MiniPlayerAppModule
import com.oblera.publishing.hermes.mini_player.di.MiniPlayerRoutingModule
import com.oblera.publishing.hermes.new_ui.di.BroadcastReceiverBuilder
import com.oblera.publishing.hermes.new_ui.di.LaunchInitializerModule
import com.oblera.publishing.hermes.new_ui.di.NewUiModule
import com.oblera.publishing.hermes.new_ui.di.PushInitializerModule
import com.oblera.publishing.hermes.new_ui.di.PushNotificationsModule
import com.oblera.publishing.hermes.new_ui.di.ServiceBuilder
import com.oblera.publishing.hermes.newsfeed.NewsfeedModule
import com.oblera.publishing.hermes.newsfeed.NewsfeedRoutingModule
import com.oblera.publishing.hermes.nonolist.di.NoNoListApplicationModule
import com.oblera.publishing.hermes.persistance.di.DatabaseModule
import com.oblera.publishing.hermes.playback.di.MediaProgressModule
import com.oblera.publishing.hermes.playback.di.PlaybackModule
import com.oblera.publishing.hermes.playback.di.PlaybackReminderReceiverBuilder
import com.oblera.publishing.hermes.playback.di.PlaybackServiceBuilder
import com.oblera.publishing.hermes.podcasts.PodcastsControllerModule
import com.oblera.publishing.hermes.podcasts.PodcastsRoutingModule
import com.oblera.publishing.hermes.podcasts.offline.di.PodcastOfflineDownloadServiceBuilder
import com.oblera.publishing.hermes.podcasts.offline.di.PodcastOfflineModule
import com.oblera.publishing.hermes.pushhistory.di.PushHistoryApplicationModule
import com.oblera.publishing.hermes.readhistory.di.ReadHistoryRoutingModule
import com.oblera.publishing.hermes.search.di.SearchApplicationModule
import com.oblera.publishing.hermes.settings.di.SettingsApplicationModule
import com.oblera.publishing.hermes.simplifiedlogin.di.SimplifiedLoginPromptModule
import com.oblera.publishing.hermes.spotlight.di.SpotlightModule
import com.oblera.publishing.hermes.video.di.VideoRoutingModule
import com.oblera.publishing.hermes.web.common.di.WebCommonModule
import com.oblera.publishing.hermes.web.di.WebRoutingModule
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.onboarding.di.OnboardingApplicationModule
import com.oblera.publishing.hermes.di.weather.WeatherModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

/**
 * Dagger merges these modules into one graph and checks it at compile time: a missing binding, two
 * modules binding the same key, or a scoped binding whose scope is not Singleton fails the build,
 * and list order carries no meaning. AndroidInjectionModule provides the multibound injector maps
 * that SaActivityBuilder and the other builder modules add to. PlaybackModule appears twice by
 * simple name but as two classes, and the second is written fully qualified because the import
 * already claims that name.
 */
@Component(
    modules = [
        (AndroidInjectionModule::class),
        (SaAppModule::class),
        (HermesModule::class),
        (UiModule::class),
        (ArticleTransformersModule::class),
        (PushNotificationsModule::class),
        (NetworkModule::class),
        (IrisModule::class),
        (AuthenticationModule::class),
        (PushRegistrationStandInModule::class), // stand-in for the push registration (the device's push token)
        (DatabaseModule::class),
        (RepositoryModule::class),
        (NewsfeedFetcherModule::class),
        (SaActivityBuilder::class),
        (LaunchInitializerModule::class),
        (PushInitializerModule::class),
        (ServiceBuilder::class),
        (BroadcastReceiverBuilder::class),
        (PaywallModule::class),
        (PlaybackModule::class),
        (TaskDescriptionModule::class),
        (WorkManagerModule::class),
        (AdsModule::class),
        (AboAdsModule::class),
        (NewUiModule::class),
        (LoginRoutingModule::class),
        (PodcastsRoutingModule::class),
        (PodcastsControllerModule::class),
        (NewsfeedRoutingModule::class),
        (NewsfeedModule::class),
        (GalleryRoutingModule::class),
        (SettingsApplicationModule::class),
        (SaTrackingModule::class),
        (MedietallTrackerModule::class),
        (PushHistoryApplicationModule::class),
        (BookmarksRoutingModule::class),
        (ReadHistoryRoutingModule::class),
        (FollowModule::class),
        (FollowRoutingModule::class),
        (FollowSharedModule::class),
        (SearchApplicationModule::class),
        (WebRoutingModule::class),
        (MiniPlayerRoutingModule::class),
        (MegaPlayerRoutingModule::class),
        (ArticleAppScopeModule::class),
        (VideoRoutingModule::class),
        (NorwegianVastUrlModule::class),
        (OnboardingApplicationModule::class),
        (PrivacyGatewayModule::class),
        (NoNoListApplicationModule::class),
        (CogwheelApplicationModule::class),
        (PlaybackServiceBuilder::class),
        (PlaybackReminderReceiverBuilder::class),
        (com.oblera.publishing.hermes.di.ui.PlaybackModule::class),
        (MenuRoutingModule::class),
        (WeatherModule::class),
        (LiveRoutingModule::class),
        (DebugApplicationModule::class),
        (ExperimentModule::class),
        (SpotlightModule::class),
        (MobileConsentAppModule::class),
        (PodcastOfflineDownloadServiceBuilder::class),
        (PodcastOfflineModule::class),
        (LoginPromptApplicationModule::class),
        (SimplifiedLoginPromptModule::class),
        (MediaProgressModule::class),
        (LoginWallModule::class),
        (MiniPlayerAppModule::class),
        (WebCommonModule::class),
        (FeatureResolverModule::class),
        (BatteryOptimizationModule::class),
    ],
)
/**
 * Singleton is the scope this component owns: unscoped bindings are created anew on every request,
 * Singleton ones once per component instance. Inheriting AppComponent makes its abstract methods
 * this component's provision or injection methods, which the generated class implements.
 */
@Singleton
interface SaAppComponent : AppComponent {
    // Dagger generates this builder, and appContext must be called before build(), since the
    // generated build() throws IllegalStateException when a BindsInstance value was never set.
    @Component.Builder
    interface Builder {
        /**
         * Binds the given Context into the graph under the ApplicationContext qualifier, so only
         * requests that carry the same qualifier receive it and an unqualified Context request
         * does not match. The parameter is not nullable, so Dagger's setter rejects null; the
         * builder is returned for chaining.
         */
        @BindsInstance
        fun appContext(@ApplicationContext app: Context): Builder

        /**
         * Each call returns a new component with its own Singleton instances, so two calls give
         * two separate graphs.
         */
        fun build(): SaAppComponent
    }
}
