/*
 * Builds the app's tracking bindings: one Pulse SDK tracker and one Braze tracker per component,
 * and two ElementInitializer entries that register trackers at start. The first entry wires a
 * Pulse pipeline by hand, passing one session store and one shared JSON creator to every part,
 * while the second registers screen trackers bound elsewhere. providePulseJsonCreator takes the
 * second colon-separated part of sdrnId, so "a:b:c" gives "b", and an id without a colon throws
 * IndexOutOfBoundsException. The Braze tracker reaches both the tracker list and the activity
 * initializer set as one object.
 */
package com.oblera.publishing.hermes.sa.di

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.access.AccessServiceUserStatesChecker
import com.oblera.publishing.hermes.auth.storage.SharedPreferencesUserStorage
import com.oblera.publishing.hermes.core.LegacyUserResolver
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.configuration.PulseInstance
import com.oblera.publishing.hermes.core.configuration.braze.BrazeConfiguration
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.tracking.TrackersInitializer
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler
import com.oblera.publishing.hermes.persistance.preference.HermesSharedPreferences
import com.oblera.publishing.hermes.persistance.preference.SharedPreferencesLaunchEventStorage
import com.oblera.publishing.hermes.pulse.PageTypeExtractor
import com.oblera.publishing.hermes.pulse.PaywallPulseJsonCreator
import com.oblera.publishing.hermes.pulse.PulseEngageTracker
import com.oblera.publishing.hermes.pulse.PulseEventHelper
import com.oblera.publishing.hermes.pulse.PulseIdentifierHelper
import com.oblera.publishing.hermes.pulse.PulseJsonCustomization
import com.oblera.publishing.hermes.pulse.creators.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.PulsePageViewJsonCreator
import com.oblera.publishing.hermes.pulse.creators.SharedPulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.helper.AndroidIsNightModeHelper
import com.oblera.publishing.hermes.pulse.creators.helper.PulsePermissionHelper
import com.oblera.publishing.hermes.pulse.di.PulseSdkModule
import com.oblera.publishing.hermes.pulse.mapper.PulseEventMapperImpl
import com.oblera.publishing.hermes.pulse.model.data.PulseFullObjectIdCreator
import com.oblera.publishing.hermes.pulse.origin.CollectionOriginResolver
import com.oblera.publishing.hermes.pulse.recorder.TrackingPulseRecorder
import com.oblera.publishing.hermes.pulse.store.PulseObjectPageStore
import com.oblera.publishing.hermes.pulse.store.PulsePageNavigationStore
import com.oblera.publishing.hermes.pulse.store.PulsePageSessionStore
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.pulse.trackers.PulseTracker
import com.oblera.publishing.hermes.pulse.transformations.PulseCommonTransformationAfter
import com.oblera.publishing.hermes.pulse.wrapper.AvailablePulseWrappers
import com.oblera.publishing.hermes.pulse.wrapper.PulseSdkTrackerWrapper
import com.oblera.publishing.hermes.tracking.AboPaywallJsonCreator
import com.oblera.publishing.hermes.tracking.braze.AppboyBrazeWrapper
import com.oblera.publishing.hermes.tracking.braze.BrazeAppInstallEventStorage
import com.oblera.publishing.hermes.tracking.braze.BrazeSdkHandler
import com.oblera.publishing.hermes.tracking.braze.BrazeTracker
import com.oblera.publishing.hermes.tracking.resolvers.ArticleEventToReferrerResolver
import com.oblera.publishing.hermes.tracking.resolvers.CollectionsEventToReferrerResolver
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.tracking.braze.BrazeIamConfigurationInitializer
import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json

/** The app's tracking: the Pulse SDK's environment and Android tracker, and the app's Pulse trackers. */
@Module(includes = [PulseSdkModule::class])
object SaTrackingModule {

    /**
     * One string serves as the client id, the newsroom id and the product tag, and as the provider
     * argument of each Pulse creator below, so changing it moves all of them. The premium ids and
     * the site id are separate literals.
     */
    private const val PROVIDER = "sa"

    /**
     * Unscoped, so each injection gets a new PulseConfiguration with the same values.
     */
    @Provides
    fun providePulseConfiguration(): PulseConfiguration = PulseConfiguration(
        clientId = PROVIDER, clientIdPremium = "sa-premium", newsroomId = PROVIDER, siteId = "sa.example",
        productTag = PROVIDER, productTagPremium = "sa-plus", publisherUrl = "https://sa.example/", frontPageId = "frontpage",
    )

    /** The referrers of the pages the user goes through, one for the app: the Pulse tracker feeds it and screens read it. */
    @Provides
    @Singleton
    fun provideReferrerStore(): ReferrerStore =
        ReferrerStore(listOf(ArticleEventToReferrerResolver(), CollectionsEventToReferrerResolver()))

    /** The Pulse SDK's tracker that sends the app's events, with the consents the reader gave. */
    @Provides
    @Singleton
    fun provideGlobalPulseTracker(@ApplicationContext context: Context, configuration: PulseConfiguration): GlobalPulseTracker =
        PulseTrackerFactory.create(PulseEnvironment(context, configuration.clientId)) as GlobalPulseTracker

    /** The app's Pulse tracker with the stores it reads, and Braze, registered with the Tracker at start. */
    @Provides
    @IntoSet
    fun provideTrackersInitializer(
        @ApplicationContext context: Context,
        configuration: PulseConfiguration,
        brazeTracker: BrazeTracker,
        referrerStore: ReferrerStore,
        globalPulseTracker: GlobalPulseTracker,
    ): ElementInitializer {
        // The one SharedPreferences object backs the user storage, the launch-event storage and
        // HermesSharedPreferences itself, so all three read and write one file.
        val prefs = context.getSharedPreferences("hermes_preferences", Context.MODE_PRIVATE)
        // A new HermesSharedPreferences built here, separate from the HermesPreferences injected
        // into providePulseJsonCreator.
        val preferences = HermesSharedPreferences(
            prefs, SharedPreferencesUserStorage(prefs, Json), SharedPreferencesLaunchEventStorage(prefs),
        )
        // This sessionStore goes to the shared creator, the PulseJsonCreator, the wrapper's store
        // list and the initializer's tracker list, so all four hold the same instance.
        val sessionStore = PulsePageSessionStore(PageTypeExtractor())
        // The object-id creator here and the one given to the page-view creator are separate
        // instances built with the same provider string.
        val objectPageStore = PulseObjectPageStore(PulseFullObjectIdCreator(PROVIDER))
        // The shared creator feeds the page-view creator, the PulseJsonCreator, the transformation
        // and the event mapper, each holding this same instance with its new Gson and night-mode
        // helper.
        val shared = SharedPulseJsonCreator(
            configuration, preferences, AndroidIsNightModeHelper(context), objectPageStore, sessionStore, Gson(),
        )
        // This is the creators package's PulseJsonCreator, not the hermes.pulse one bound by
        // providePulseJsonCreator; this instance stays inside this initializer and is never
        // offered to the graph.
        val jsonCreator = PulseJsonCreator(
            PROVIDER,
            PulsePageViewJsonCreator(PROVIDER, configuration.siteId, shared, PulsePageNavigationStore(), PulseFullObjectIdCreator(PROVIDER)),
            shared,
            sessionStore,
        )
        // The wrapper gets the singleton GlobalPulseTracker and a single transformation built with
        // jsonCreator, referrerStore and shared; sessionStore and objectPageStore go in as its
        // stores.
        val wrapper = PulseSdkTrackerWrapper(
            globalPulseTracker,
            listOf(),
            listOf(PulseCommonTransformationAfter(jsonCreator, setOf(CollectionOriginResolver(PROVIDER)), referrerStore, shared)),
            GlobalScope,
            listOf(sessionStore, objectPageStore),
            TrackingPulseRecorder(),
            Dispatchers.IO,
        )
        // A fixed DENIED location state for this tracker's event mapper, whatever the device
        // grants; providePulseJsonCreator takes the injected PermissionsHandler instead.
        val permissions = object : PulsePermissionHelper {
            override val permissionState = PulsePermissionHelper.PulseLocationPermissionState.DENIED
        }
        // The same wrapper fills all three AvailablePulseWrappers slots, so every slot holds the
        // same wrapper and hence the same GlobalPulseTracker.
        val pulseTracker = PulseTracker(
            AvailablePulseWrappers(wrapper, wrapper, wrapper),
            jsonCreator,
            Dispatchers.IO,
            GlobalScope,
            PulseEventMapperImpl(shared, configuration, permissions, preferences),
        )
        // The referrer store follows each event before the Pulse tracker's transformations read it.
        return TrackersInitializer(listOf(referrerStore, pulseTracker, sessionStore, brazeTracker))
    }

    /**
     * The JSON of the screens' Pulse events (`core.events`), which TrackersModule's Pulse tracker sends. SA's app in
     * this tree has no earlier generation, so none of its readers is a legacy user.
     */
    @Provides
    fun providePulseJsonCreator(
        @ApplicationContext context: Context,
        moshi: Moshi,
        preferences: HermesPreferences,
        configuration: Configuration,
        pulseConfiguration: PulseConfiguration,
        pulseEnvironment: PulseEnvironment,
        permissionsHandler: PermissionsHandler,
        authenticator: Authenticator,
        globalPulseTracker: GlobalPulseTracker,
    ): com.oblera.publishing.hermes.pulse.PulseJsonCreator = com.oblera.publishing.hermes.pulse.PulseJsonCreator(
        moshi, context, preferences, pulseConfiguration, pulseEnvironment, PulseEventHelper(pulseConfiguration),
        permissionsHandler, PulseJsonCustomization.Default, authenticator, configuration.newspaperUrl,
        object : LegacyUserResolver {
            override fun isOldAppUser() = false
        },
        PulseIdentifierHelper(PulseInstance(configuration.sdrnId.split(':')[1]), globalPulseTracker, authenticator),
    )

    /** The paywall's Pulse events, from the data of the subscription paywall (AboPaywallGenerator). */
    @Provides
    fun providePaywallPulseJsonCreator(
        pulseJsonCreator: com.oblera.publishing.hermes.pulse.PulseJsonCreator,
    ): PaywallPulseJsonCreator<PaywallHtmlData> = AboPaywallJsonCreator(pulseJsonCreator)

    /** The screens' Pulse trackers, of views and of engagement, registered with the Tracker at start. */
    @Provides
    @IntoSet
    fun provideScreenTrackersInitializer(
        pulseTracker: com.oblera.publishing.hermes.pulse.PulseTracker,
        pulseEngageTracker: PulseEngageTracker,
    ): ElementInitializer = TrackersInitializer(listOf(pulseTracker, pulseEngageTracker))

    /**
     * Braze: started by MainActivity as an activity initializer (below), handed the app's events
     * as a Tracker (above). One instance, so the tracker is the one that was started.
     */
    @Provides
    @Singleton
    fun provideBrazeTracker(
        @ApplicationContext context: Context,
        configuration: Configuration,
        brazeConfiguration: BrazeConfiguration,
        authenticator: Authenticator,
        consentFlowProvider: ConsentFlowProvider,
        accessServiceUserStatesChecker: AccessServiceUserStatesChecker,
    ): BrazeTracker {
        // One storage instance goes to both the SDK handler and the tracker, so they share the
        // app-install event state.
        val storage = BrazeAppInstallEventStorage(context)
        // applicationContext is cast to Application because AppboyBrazeWrapper takes one; for an
        // app's context this is the Application object. The handler also gets the newspaper id
        // from Configuration, along with the consent and access checkers.
        val handler = BrazeSdkHandler(
            AppboyBrazeWrapper(context.applicationContext as Application), brazeConfiguration,
            BrazeIamConfigurationInitializer(), authenticator, GlobalScope, configuration.newspaperId,
            consentFlowProvider, storage, accessServiceUserStatesChecker,
        )
        return BrazeTracker(handler, storage)
    }

    /**
     * Unscoped, but it returns the scoped BrazeTracker itself, so the object in the activity
     * initializer set is the one listed in TrackersInitializer above.
     */
    @Provides
    @IntoSet
    fun provideBrazeInitializer(brazeTracker: BrazeTracker): ActivityElementInitializer = brazeTracker
}
