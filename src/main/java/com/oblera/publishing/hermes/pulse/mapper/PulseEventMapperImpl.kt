/*
 * Turns the app's internal tracking events into Pulse event objects, or into null when an event
 * has no Pulse counterpart or is filtered out. mapFromEvent checks the event's runtime type and
 * picks one branch. Most UI clicks become simple click events whose object id is built by createId
 * from the configured client id plus fixed and event-derived segments. Page views and page leaves
 * choose between remote-driven Iris data and locally built data. Media events and account events
 * go through dedicated private helpers. The class keeps no mutable state, so each result depends
 * only on the event and what the injected collaborators return at that moment.
 */
package com.oblera.publishing.hermes.pulse.mapper

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.preferences.TestGroupStorage
import com.oblera.publishing.hermes.pulse.createId
import com.oblera.publishing.hermes.pulse.creators.SharedPulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.helper.PulsePermissionHelper
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.pulse.model.data.PodcastsPageEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseCommentsViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseIrisPageLeaveAdditionalData
import com.oblera.publishing.hermes.pulse.model.data.PulseLoginPromptViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePerformanceEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePrivacyCmpViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseSimpleScreenEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseSpotlightViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseStickyLoginViewEventData
import com.oblera.publishing.hermes.pulse.model.data.TvListingPageEventData
import com.oblera.publishing.hermes.pulse.model.data.media.PulseAdMediaObject
import com.oblera.publishing.hermes.pulse.model.data.media.PulseMediaObject
import com.oblera.publishing.hermes.pulse.model.events.ErrorPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.LoadAppPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.LoginPromptPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.NotificationSettingsPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseMediaEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageLeaveEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseUiElementEvent
import com.oblera.publishing.hermes.pulse.model.events.PushPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.RemotePulseEvent
import com.oblera.publishing.hermes.pulse.model.events.ReportPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.ObleraAccountPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.WebOnResumePulseEvent
import com.oblera.publishing.hermes.pulse.model.events.WebViewPulseEvent
import com.oblera.publishing.hermes.tracking.model.AccountItemClickEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticlePushToggleClickEvent
import com.oblera.publishing.hermes.tracking.model.BankIdBlockedButtonClickEvent
import com.oblera.publishing.hermes.tracking.model.ChromecastConnected
import com.oblera.publishing.hermes.tracking.model.ChromecastDisconnected
import com.oblera.publishing.hermes.tracking.model.CommentsEvent
import com.oblera.publishing.hermes.tracking.model.CuratedPlaylistEvent
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.EventPulseTracking
import com.oblera.publishing.hermes.tracking.model.FollowButtonClickEvent
import com.oblera.publishing.hermes.tracking.model.LiveBlogEvent
import com.oblera.publishing.hermes.tracking.model.LoadAppEvent
import com.oblera.publishing.hermes.core.events.LocalNewsChangeLocationUserIntentEvent
import com.oblera.publishing.hermes.core.events.LocalNewsStaticLocationPickedEvent
import com.oblera.publishing.hermes.core.events.LocalNewsUseGpsLocationEvent
import com.oblera.publishing.hermes.tracking.model.LoginPromptEvent
import com.oblera.publishing.hermes.tracking.model.LoginWallEvent
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.MegaPlayerDismissEvent
import com.oblera.publishing.hermes.tracking.model.MegaPlayerEvent
import com.oblera.publishing.hermes.tracking.model.MenuItemSectionClickEvent
import com.oblera.publishing.hermes.tracking.model.MiniPlayerCloseClick
import com.oblera.publishing.hermes.tracking.model.NotificationSettingsEvent
import com.oblera.publishing.hermes.core.events.OnboardingEngagementButton
import com.oblera.publishing.hermes.tracking.model.OnboardingEvent
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.PodcastEvent
import com.oblera.publishing.hermes.tracking.model.PreferenceItemClickEvent
import com.oblera.publishing.hermes.tracking.model.PrivacyEvent
import com.oblera.publishing.hermes.tracking.model.ProfetenMenuItemClick
import com.oblera.publishing.hermes.tracking.model.PushEvent
import com.oblera.publishing.hermes.tracking.model.RemoteEventType
import com.oblera.publishing.hermes.tracking.model.RemoteTeaserEngagementEvent
import com.oblera.publishing.hermes.tracking.model.RemoteTeaserViewEvent
import com.oblera.publishing.hermes.tracking.model.ReportEvent
import com.oblera.publishing.hermes.tracking.model.SalesPosterLoginButtonEvent
import com.oblera.publishing.hermes.tracking.model.ObleraAccountEvent
import com.oblera.publishing.hermes.tracking.model.SearchPopularTopicsClickEvent
import com.oblera.publishing.hermes.tracking.model.ShareClick
import com.oblera.publishing.hermes.tracking.model.SimpleScreenViewEvent
import com.oblera.publishing.hermes.tracking.model.SponsorUrlLabelClickEvent
import com.oblera.publishing.hermes.tracking.model.SpotlightEvent
import com.oblera.publishing.hermes.tracking.model.StickyLoginWallEvent
import com.oblera.publishing.hermes.tracking.model.TabNavigationClickEvent
import com.oblera.publishing.hermes.tracking.model.ToolbarBookmarkClick
import com.oblera.publishing.hermes.tracking.model.ToolbarProfileEvent
import com.oblera.publishing.hermes.tracking.model.TvEvent
import com.oblera.publishing.hermes.tracking.model.VideoEvent
import com.oblera.publishing.hermes.tracking.model.VideoOverlayDismissEvent
import com.oblera.publishing.hermes.tracking.model.VideoOverlayLoginEvent
import com.oblera.publishing.hermes.tracking.model.VideoOverlayReminderEvent
import com.oblera.publishing.hermes.tracking.model.WebOnResumeEvent
import com.oblera.publishing.hermes.tracking.model.WebViewEvent
import com.oblera.publishing.hermes.tracking.model.WordExplanationClickEvent
import com.oblera.publishing.hermes.tracking.model.media.MediaAdTrackingData
import com.oblera.publishing.hermes.tracking.model.media.MediaAssetTrackingData
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.hermes.pulse.model.data.toLaunchPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.toPushPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.toRenderAsWebPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToOnboardingPageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToIrisPageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToFeedPageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToArticlePageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToVideoPageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToMegaPlayerPageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.toPulseFeedPageLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToPulseIrisPageLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.toPulseArticleLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.mapToVideoPageLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.toPulseTvListingLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.createPulseSimpleClickEvent
import com.oblera.publishing.hermes.pulse.model.data.toPulseUiElementEventData
import com.oblera.publishing.hermes.pulse.model.events.toLoadAppPulseEventData
import com.oblera.publishing.hermes.pulse.model.events.toNotificationSettingsPulseChannels
import com.oblera.publishing.hermes.pulse.model.data.media.toPulseMediaPlaySource
import com.oblera.publishing.hermes.pulse.model.data.media.toPulseTrackingAdSequence
import com.oblera.publishing.hermes.tracking.model.media.buildTitle
import com.oblera.publishing.hermes.tracking.model.media.isAutoplay
import com.oblera.publishing.hermes.tracking.model.media.toAccessLevel
import com.oblera.publishing.hermes.tracking.model.media.toAccessLevelName

/**
 * Holds four injected collaborators and nothing else. sharedPulseJsonCreator converts onboarding
 * screen names. pulseConfiguration supplies the client id used as the namespace of every built id,
 * the publisher URL and the render-as-web switch. pulsePermissionHelper gives the location
 * permission level. testGroupStorage gives the test group that gates performance reports. None of
 * their values are cached here; each one is read when the branch that needs it runs.
 */
class PulseEventMapperImpl(
    private val sharedPulseJsonCreator: SharedPulseJsonCreator,
    private val pulseConfiguration: PulseConfiguration,
    private val pulsePermissionHelper: PulsePermissionHelper,
    private val testGroupStorage: TestGroupStorage,
) : PulseEventMapper {

    /**
     * Fixed strings shared by several mapping branches, kept private to this mapper.
     */
    companion object {
        /**
         * Log tag for the message written when an event falls through to the final else and is
         * dropped.
         */
        private const val TAG = "PulseEventMapper"

        /**
         * Passed as the object type segment of createId for onboarding clicks, and for BankId
         * clicks whose context is not ARTICLE.
         */
        private const val FEED_PAGE_TYPE = "page"
        /**
         * Passed as the object type segment of createId for TV episode plays when the event's
         * isFrontpage flag is true, and for the two local news widget clicks.
         */
        private const val FRONTPAGE_PAGE_ID = "frontpage"
    }

    /**
     * Returns the Pulse event for one tracking event, or null. Null comes back for types without a
     * branch, for render-as-web reports while the configuration switch is off, and for performance
     * reports whose test group is not below the threshold. It also comes back for media events
     * that mapMediaEvent rejects. Every branch builds a fresh object from the event's fields and
     * the collaborators, so repeated calls with the same event and configuration give equal
     * results.
     */
    override fun mapFromEvent(event: Event): PulseEvent? {
        // Branches are tested top to bottom and the first matching type wins, so a branch for a
        // subtype must stay above any branch for its supertype or it is never reached. The final
        // else lets this when accept any Event. As a result, a newly added event type compiles
        // without its own branch and is only logged and dropped.
        return when (event) {
            is LoadAppEvent -> LoadAppPulseEvent(event.loadAppEventData.toLoadAppPulseEventData())
            is NotificationSettingsEvent -> NotificationSettingsPulseEvent(
                channels = event.toNotificationSettingsPulseChannels(),
                notificationsAllowed = event.areNotificationsEnabled,
                globalChannelEnabled = event.isGlobalChannelEnabled,
            )
            is PushEvent -> PushPulseEvent(
                action = PushPulseEvent.mapPushAction(event.action),
                data = event.data.toPushPulseEventData(),
            )
            is OnboardingEvent.PageView -> {
                // The raw screen name is first converted by sharedPulseJsonCreator, and only the
                // converted name reaches the onboarding page-view data. Screen id and refresh
                // state are copied unchanged from the event.
                PulsePageViewEvent.Onboarding(
                    data = sharedPulseJsonCreator.mapScreenNameToTrackingScreenName(event.screenName)
                        .mapToOnboardingPageViewEventData(),
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            }
            is OnboardingEvent.Engagement -> {
                // Uses the same conversion as the page view above, so a view and its clicks report
                // one screen name. The converted name is reused twice: in the element title and in
                // the object id.
                val screenName: String =
                    sharedPulseJsonCreator.mapScreenNameToTrackingScreenName(event.screenName)
                // The client id becomes the namespace argument of createId below, as in every
                // other click branch.
                val namespace = pulseConfiguration.clientId
                // The permission level is read on every onboarding engagement event, even though
                // only the LOCATION button uses it.
                val permissionState = determineLocationPermissionTrackingType()
                // Builds the click title from the converted screen name and the button type's
                // buttonName. Only the LOCATION button appends the permission level as a third
                // part. Example: screen "welcome", button name "gps" and level 2 give
                // "welcome:gps:2", while any other button gives "welcome:gps".
                val element = event.buttonType.run { if (this == OnboardingEngagementButton.LOCATION) "$screenName:$buttonName:$permissionState" else "$screenName:$buttonName" }
                // The id segments are the page type "page" and "onboarding_" followed by the
                // converted screen name. The action type is explicitly null, and the colon-joined
                // element string is sent as the title.
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace,
                        FEED_PAGE_TYPE,
                        "onboarding_$screenName",
                    ),
                    actionType = null,
                    title = element,
                )
            }
            is PageEvent.View ->
                if (EventPulseTracking.shouldUseRemotePulseTracking(
                        event.pulseTracking, RemoteEventType.EVENT_TYPE_PAGE_VIEW,
                    )
                ) {
                    // Remote path, taken when shouldUseRemotePulseTracking accepts the event's
                    // pulseTracking for the page-view event type. pulseTracking may be null here,
                    // and the Iris mapping is called on a possibly null pulseObject with possibly
                    // null experiments. Feed pages pass null for the publish date and the paywall,
                    // unlike the article branch below.
                    PulsePageViewEvent.IrisPage(
                        data = event.pulseTracking?.pulseObject
                            .mapToIrisPageViewEventData(
                                remoteExperiments = event.pulseTracking?.experiments,
                                articlePublishedDate = null,
                                paywall = null,
                            ),
                        screenId = event.screenId,
                        refreshState = event.refreshState,
                    )
                } else {
                    // Local path. The feed page-view data is built from the event itself plus the
                    // configured publisher URL, and no remote tracking data is used.
                    PulsePageViewEvent.FeedPage(
                        data = event.mapToFeedPageViewEventData(
                            publicationUrl = pulseConfiguration.publisherUrl,
                        ),
                        screenId = event.screenId,
                        refreshState = event.refreshState,
                    )
                }
            is PageEvent.Leave -> event.toPulseFeedPageLeaveEventData(event.engagementObjectData).let { data ->
                if (EventPulseTracking.shouldUseRemotePulseTracking(
                        event.pulseTracking, RemoteEventType.EVENT_TYPE_ENGAGEMENT,
                    )
                ) {
                    // The feed leave data is built before the check on both paths. Here only its
                    // engagementObjectData is reused, handed to the Iris leave mapping together
                    // with the remote experiments. additionalData stays null for feed pages.
                    PulsePageLeaveEvent.IrisPage(
                        data = event.pulseTracking?.pulseObject
                            .mapToPulseIrisPageLeaveEventData(
                                pulseObjectEngagementData = data.engagementObjectData,
                                remoteExperiments = event.pulseTracking?.experiments,
                                additionalData = null,
                            ),
                    )
                } else {
                    // The local path sends the prebuilt feed leave data unchanged.
                    PulsePageLeaveEvent.FeedPage(data = data)
                }
            }
            is ArticleEvent.View -> {
                // Articles choose between remote and local page-view data with the same page-view
                // check as feed pages. The difference is that pulseTracking is read from
                // event.data rather than from the event itself.
                if (EventPulseTracking.shouldUseRemotePulseTracking(
                        event.data.pulseTracking, RemoteEventType.EVENT_TYPE_PAGE_VIEW,
                    )
                ) {
                    // Unlike the feed branch, the article's publish date and paywall are forwarded
                    // into the Iris page-view data, so remote article views still carry them.
                    PulsePageViewEvent.IrisPage(
                        data = event.data.pulseTracking?.pulseObject
                            .mapToIrisPageViewEventData(
                                remoteExperiments = event.data.pulseTracking?.experiments,
                                articlePublishedDate = event.data.articlePublishedDate,
                                paywall = event.data.paywall,
                            ),
                        screenId = event.screenId,
                        refreshState = event.refreshState,
                    )
                } else {
                    // The local article page view is built entirely from event.data by its own
                    // extension.
                    PulsePageViewEvent.Article(
                        data = event.data.mapToArticlePageViewEventData(),
                        screenId = event.screenId,
                        refreshState = event.refreshState,
                    )
                }
            }
            is ArticleEvent.Leave -> {
                // The leave check uses the engagement event type, while the view check above uses
                // the page-view type. The two decisions for one article are therefore made
                // separately, each by shouldUseRemotePulseTracking with its own event type.
                if (EventPulseTracking.shouldUseRemotePulseTracking(
                        event.data.pulseTracking, RemoteEventType.EVENT_TYPE_ENGAGEMENT,
                    )
                ) {
                    // On the remote leave, the paywall and publication date travel inside a
                    // PulseIrisPageLeaveAdditionalData. The Iris page view passes them as separate
                    // arguments instead. The engagement data comes from the event, not from
                    // event.data.
                    PulsePageLeaveEvent.IrisPage(
                        data = event.data.pulseTracking?.pulseObject
                            .mapToPulseIrisPageLeaveEventData(
                                pulseObjectEngagementData = event.engagementObjectData,
                                remoteExperiments = event.data.pulseTracking?.experiments,
                                additionalData = PulseIrisPageLeaveAdditionalData(
                                    paywall = event.data.paywall,
                                    publicationDate = event.data.articlePublishedDate,
                                ),
                            ),
                    )
                } else {
                    // The local leave combines the article data with the event's
                    // engagementObjectData in a single extension call.
                    PulsePageLeaveEvent.Article(event.data.toPulseArticleLeaveEventData(event.engagementObjectData))
                }
            }
            is VideoEvent.View -> PulsePageViewEvent.Video(
                data = event.data.mapToVideoPageViewEventData(),
                screenId = event.screenId,
                refreshState = event.refreshState,
            )
            is VideoEvent.Leave -> PulsePageLeaveEvent.Video(
                data = event.data.mapToVideoPageLeaveEventData(),
            )
            is VideoEvent.PlayerError -> ErrorPulseEvent.PlayerError(
                errorCode = event.errorCode,
                errorCodeName = event.errorCodeName,
                errorMessage = event.errorMessage,
                errorCause = event.errorCause,
            )
            is MegaPlayerEvent.View -> PulsePageViewEvent.MegaPlayer(
                data = event.data.mapToMegaPlayerPageViewEventData(),
                screenId = event.screenId,
                refreshState = event.refreshState,
            )

            is MegaPlayerEvent.Engagement.PlaylistsChapterClickEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "content",
                    restOfIds = *arrayOf("chapter", "element", "chapter_${event.chapterNumber}"),
                ),
                title = event.chapterName,
                actionType = "Click",
                eventObjectType = "Chapter",
            )
            is MegaPlayerEvent.Engagement.PlaylistsChapterGoToArticleClickEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "megaPlayer",
                        "playlist_${event.podcastId}",
                        "element",
                        "menu_article_${event.articleId}",
                    ),
                ),
                actionType = "Click",
                title = "playlist-button-navigate-to-article-${event.articleId}",
            )
            is MegaPlayerEvent.Engagement.SeekToNextChapter -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "megaPlayer",
                        "playlist_${event.assetId}",
                        "element",
                        "seek_to_next_chapter_${event.chapterPosition}",
                    ),
                ),
                actionType = "Click",
                title = event.chapterTitle,
            )
            is MegaPlayerEvent.Engagement.SeekToPreviousChapter -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "megaPlayer",
                        "playlist_${event.assetId}",
                        "element",
                        "seek_to_previous_chapter_${event.chapterPosition}",
                    ),
                ),
                actionType = "Click",
                title = event.chapterTitle,
            )
            is MegaPlayerEvent.Engagement.ArticleShareClickEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "content",
                    restOfIds = *arrayOf("playlist", "element", "share", event.assetId),
                ),
                title = event.itemName,
                actionType = "Click",
                eventObjectType = "playlist",
            )
            is RemoteTeaserViewEvent -> RemotePulseEvent.TeaserViewEvent(
                trackingPayload = event.trackingPayload,
            )
            is RemoteTeaserEngagementEvent -> RemotePulseEvent.TeaserEngagementEvent(
                trackingPayload = event.trackingPayload,
            )
            is AccountItemClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page",
                        restOfIds = *arrayOf("about", "element", "aboutMeItem", event.name),
                    ),
                    actionType = "Open",
                    title = event.name,
                )
            is MenuItemSectionClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page",
                        restOfIds = *arrayOf("browse", "element", "section", event.sectionName),
                    ),
                    actionType = "View",
                    title = event.sectionName,
                )
            is TabNavigationClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "content",
                        restOfIds = *arrayOf("tabBarItem", "element", event.name.lowercase()),
                    ),
                    actionType = "Click",
                    title = event.name,
                    eventObjectType = "tabBarItem",
                    keyValues = mapOf(
                        "selectedIndex" to event.index,
                    ),
                )
            is ToolbarBookmarkClick ->
                (if (event.enabled) "bookmark" else "unbookmark").let { name ->
                    createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("navigationBar", "element", name),
                        ),
                        actionType = "Click",
                        title = name,
                    )
                }
            is ShareClick ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = event.context,
                        restOfIds = *arrayOf(event.description, "element", "share"),
                    ),
                    actionType = "Share",
                    title = "share",
                )
            is MiniPlayerCloseClick ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page",
                        restOfIds = *arrayOf(
                            "miniPlayer",
                            "element",
                            event.contentId,
                            "close",
                        ),
                    ),
                    actionType = "Close",
                    title = event.collection,
                )
            is MegaPlayerDismissEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "megaPlayer",
                        "element",
                        event.assetId,
                        "dismiss",
                    ),
                ),
                actionType = "Dismiss",
                title = event.title,
            )
            is VideoOverlayDismissEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "videoOverlay",
                        "element",
                        event.videoId,
                        "dismiss",
                    ),
                ),
                actionType = "Dismiss",
                title = event.title,
            )
            is VideoOverlayLoginEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "videoOverlay",
                        "element",
                        event.videoId,
                        "login",
                    ),
                ),
                actionType = "Login",
                title = event.title,
            )
            is VideoOverlayReminderEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "page",
                    restOfIds = *arrayOf(
                        "videoOverlay",
                        "element",
                        event.videoId,
                        if (event.isSet) "remind" else "forget",
                    ),
                ),
                actionType = "Click",
                title = event.title,
            )
            is ToolbarProfileEvent ->
                when (event) {
                    is ToolbarProfileEvent.ProfileLoginClick -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("navigationBar", "element", "login"),
                        ),
                        actionType = "Login",
                        title = "login",
                    )
                    // This case is matched by equality rather than with is, as an object case. The
                    // inner when has no else and is used as a value, so it compiles only while its
                    // three branches cover every ToolbarProfileEvent case.
                    ToolbarProfileEvent.ProfileOpenPlusPage -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("navigationBar", "element", "section", "pluss"),
                        ),
                        actionType = "Open",
                        title = "pluss",
                    )
                    // The settings branch uses "userSettings" as both the last id segment and the
                    // title. It has no "section" segment, unlike the plus page branch above, and
                    // its action is Open.
                    ToolbarProfileEvent.ProfileOpenSettings -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("navigationBar", "element", "userSettings"),
                        ),
                        actionType = "Open",
                        title = "userSettings",
                    )
                }
            is SalesPosterLoginButtonEvent -> createPulseSimpleClickEvent(
                eventObjectId = createId(
                    namespace = pulseConfiguration.clientId,
                    eventObjectType = "content",
                    restOfIds = *arrayOf("article", event.articleId, "element", "login"),
                ),
                actionType = "Login",
                title = "login",
            )
            is CuratedPlaylistEvent ->
                when (event) {
                    is CuratedPlaylistEvent.PlayButtonClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "page",
                            restOfIds = *arrayOf(
                                "podcastsPage",
                                "element",
                                "listen_to_playlist",
                                "curated",
                            ),
                        ),
                        actionType = null,
                        title = event.title,
                        eventObjectType = "Button",
                    )
                    is CuratedPlaylistEvent.ItemClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("playlist", "element", event.assetId),
                        ),
                        actionType = "Click",
                        title = event.itemName,
                        eventObjectType = "playlist",
                    )
                    is CuratedPlaylistEvent.ItemGoToArticleClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("playlist", "element", event.articleId),
                        ),
                        actionType = "Click",
                        title = event.itemName,
                        eventObjectType = "playlist",
                    )
                    is CuratedPlaylistEvent.ItemRemoveClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "content",
                            restOfIds = *arrayOf("playlist", "element", "remove", event.assetId),
                        ),
                        actionType = "Click",
                        title = event.itemName,
                        eventObjectType = "playlist",
                    )
                }
            is PodcastEvent.SimpleClick ->
                when (event) {
                    is PodcastEvent.SimpleClick.PodcastCarouselClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "page",
                            restOfIds = *arrayOf(
                                "podcastsPage",
                                "element",
                                "carousel",
                                createWidgetIdSectionForPodcast(event.carouselId, null),
                            ),
                        ),
                        actionType = "Open",
                        title = event.title,
                    )
                    is PodcastEvent.SimpleClick.PodcastEpisodeCarouselItemClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "page",
                            restOfIds = *arrayOf(
                                "podcastsPage",
                                "element",
                                createWidgetIdSectionForPodcast(event.playListId, event.assetId),
                            ),
                        ),
                        actionType = "Open",
                        title = event.name,
                        eventObjectType = "episode",
                    )
                    is PodcastEvent.SimpleClick.PodcastCardItemClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "page",
                            restOfIds = *arrayOf(
                                "podcastsPage",
                                "element",
                                createWidgetIdSectionForPodcast(event.playlistId, event.seriesId),
                            ),
                        ),
                        actionType = "Open",
                        title = event.title,
                        eventObjectType = "program",
                    )
                    is PodcastEvent.SimpleClick.PodcastOfflineDownloadClickEvent -> createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = "podcastOffline",
                            restOfIds = *arrayOf(
                                "element",
                                createWidgetIdSectionForPodcast(null, event.assetId),
                            ),
                        ),
                        actionType = "Download",
                        title = event.buttonName,
                        eventObjectType = "Button",
                    )
                }
            is PodcastEvent.UiElement -> event.toPulseUiElementEventData(pulseConfiguration.clientId).let {
                // Podcast UI element data is built by the event's own extension from the client
                // id, and the result is wrapped unchanged in the podcast UI event.
                PulseUiElementEvent.PulsePodcastUiEvent(it)
            }
            is PodcastEvent.View -> when (event) {
                is PodcastEvent.View.PodcastsPage ->
                    PulsePageViewEvent.PodcastsPage(
                        data = PodcastsPageEventData(
                            eventObjectType = EventObjectType.PAGE,
                            eventObjectId = "podcastsPage",
                        ),
                        screenId = event.screenId,
                        refreshState = event.refreshState,
                    )
                is PodcastEvent.View.ForYouPodcasts ->
                    PulsePageViewEvent.PodcastsPage(
                        data = PodcastsPageEventData(
                            eventObjectType = EventObjectType.LISTING,
                            eventObjectId = "forYouPodcasts",
                        ),
                        screenId = event.screenId,
                        refreshState = event.refreshState,
                    )
                is PodcastEvent.View.PodcastsEpisodePage -> PulsePageViewEvent.PodcastsPage(
                    data = PodcastsPageEventData(
                        eventObjectType = EventObjectType.PAGE,
                        eventObjectId = "podcastEpisodePage:${event.provider}:${event.id}",
                    ),
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
                is PodcastEvent.View.PodcastsPlaylistPage -> PulsePageViewEvent.PodcastsPage(
                    data = PodcastsPageEventData(
                        eventObjectType = EventObjectType.LISTING,
                        eventObjectId = "podcastPlaylistPage:${event.provider}:${event.id}",
                    ),
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
                is PodcastEvent.View.PodcastsProgramPage -> PulsePageViewEvent.PodcastsPage(
                    data = PodcastsPageEventData(
                        eventObjectType = EventObjectType.PAGE,
                        eventObjectId = "podcastProgramPage:${event.provider}:${event.id}",
                    ),
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            }
            is TvEvent.PageView.Listing -> {
                // Copies the four listing fields one to one. Here the frontpage flag is carried as
                // data, whereas in the play branch below it changes the shape of the object id.
                val listingPageEventData = TvListingPageEventData(
                    pageId = event.pageId,
                    pageName = event.pageName,
                    pageType = event.pageType,
                    isFrontpage = event.isFrontpage,
                )
                // Screen id and refresh state come from the event, as in the other page-view
                // branches.
                PulsePageViewEvent.TvListingPage(
                    data = listingPageEventData,
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            }
            is TvEvent.Leave.Listing -> {
                // The TV listing leave data comes entirely from the event's own extension, with no
                // configuration or remote tracking involved.
                PulsePageLeaveEvent.TvListing(
                    data = event.toPulseTvListingLeaveEventData(),
                )
            }
            is TvEvent.UiEngagement.PlayEpisode -> createPulseSimpleClickEvent(
                eventObjectId = if (event.isFrontpage) {
                    // Frontpage plays use "frontpage" as the object type and leave pageType out of
                    // the id. The segments are frontpage, pageId, element, play and assetId.
                    createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = FRONTPAGE_PAGE_ID,
                        restOfIds = *arrayOf(
                            event.pageId,
                            "element",
                            "play",
                            event.assetId,
                        ),
                    )
                } else {
                    // Other pages use "listing" as the object type and insert pageType before
                    // pageId. So the same asset played from two different listing pages yields two
                    // different ids, and the action and title stay "Play" and "play" either way.
                    createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "listing",
                        restOfIds = *arrayOf(
                            event.pageType,
                            event.pageId,
                            "element",
                            "play",
                            event.assetId,
                        ),
                    )
                },
                actionType = "Play",
                title = "play",
            )

            is FollowButtonClickEvent ->
                event.toPulseUiElementEventData(pulseConfiguration.clientId).let {
                    // Follow click data is built by the event's extension from the client id and
                    // wrapped unchanged.
                    PulseUiElementEvent.PulseFollowClickEvent(it)
                }

            is PreferenceItemClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page:about",
                        restOfIds = *arrayOf("element", "aboutMeItem", event.name),
                    ),
                    actionType = "Open",
                    title = event.name,
                )
            is SearchPopularTopicsClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "listing:popularTopics",
                        restOfIds = *arrayOf("element", "search"),
                    ),
                    actionType = SearchPopularTopicsClickEvent.intent,
                    title = "search",
                )
            is ChromecastConnected ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page",
                        restOfIds = *arrayOf(
                            "browse",
                            "element",
                            "chromecastDeviceConnected",
                        ),
                    ),
                    actionType = null,
                    title = null,
                )

            is ChromecastDisconnected ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page",
                        restOfIds = *arrayOf(
                            "browse",
                            "element",
                            "chromecastStop",
                        ),
                    ),
                    actionType = null,
                    title = null,
                )
            is ReportEvent -> when (event) {
                is ReportEvent.LaunchEvent ->
                    ReportPulseEvent.LaunchEvent(
                        data = event.launchEventData.toLaunchPulseEventData(),
                    )
                is ReportEvent.RenderAsWebEvent -> {
                    // Render-as-web reports are produced only while the configuration switch is
                    // on. When it is off this branch yields null, and the report is dropped like
                    // an unmapped event.
                    if (pulseConfiguration.sendRenderAsWebEvent) {
                        // The event's data is converted only after the switch passes, so no
                        // conversion runs while it is disabled.
                        ReportPulseEvent.RenderAsWebEvent(
                            data = event.toRenderAsWebPulseEventData(),
                        )
                    } else null
                }
                is ReportEvent.PerformanceEvent -> {
                    // Threshold compared with the stored test group on the next line.
                    val percent = 10
                    // The test group is read again for every performance event. The comparison is
                    // strict: with the threshold of 10, a group of 3 sends the report, while a
                    // group of 10 or more makes the branch return null.
                    val shouldSendPerformanceEvent = testGroupStorage.getTestGroup() < percent
                    // When the check fails, the whole batch is dropped; no individual measurement
                    // is sent.
                    if (shouldSendPerformanceEvent) {
                        // Each measurement becomes one data entry in list order, keeping its name
                        // and attributes. Its duration is computed by calling item.duration() at
                        // mapping time, not read from a stored field.
                        ReportPulseEvent.PerformanceEvent(
                            dataList = event.performanceDataList.map { item ->
                                PulsePerformanceEventData(
                                    measurementName = item.measurementName,
                                    duration = item.duration(),
                                    attributes = item.attributes,
                                )
                            },
                        )
                    } else null
                }
            }
            is LoginPromptEvent.PageView ->
                PulsePageViewEvent.LoginPrompt(
                    data = PulseLoginPromptViewEventData,
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            is LoginPromptEvent.Leave -> LoginPromptPulseEvent.Leave
            is LoginPromptEvent.UiEngagement -> when (event) {
                // Close button clicks and dismissals pass the same title and element name, so both
                // produce identical click events.
                LoginPromptEvent.UiEngagement.CloseButtonClick -> createLoginPromptEventSimpleClickEvent(
                    title = "Close",
                    elementName = "close",
                )
                // Reuses the close button's values exactly; see the branch above.
                LoginPromptEvent.UiEngagement.ClosedByDismiss -> createLoginPromptEventSimpleClickEvent(
                    title = "Close",
                    elementName = "close",
                )
                // Example: title "Login" and element "login" give action type "Login" and title
                // "loginPrompt:native:login".
                LoginPromptEvent.UiEngagement.LoginButtonClick -> createLoginPromptEventSimpleClickEvent(
                    title = "Login",
                    elementName = "login",
                )
            }
            is LoginWallEvent.UiEngagement -> when (event) {
                is LoginWallEvent.UiEngagement.CloseButtonClick -> createLoginWallEventSimpleClickEvent(
                    title = "Close",
                    elementName = "close",
                    source = event.source,
                )
                is LoginWallEvent.UiEngagement.LoginButtonClick -> createLoginWallEventSimpleClickEvent(
                    title = "Login",
                    elementName = "login",
                    source = event.source,
                )
            }
            is LocalNewsChangeLocationUserIntentEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = FRONTPAGE_PAGE_ID,
                        restOfIds = *arrayOf(
                            "widget:local-news:element:${event.fromOverlay.run { if (this) "overlay-" else "" }}open-regions",
                        ),
                    ),
                    actionType = null,
                    title = "Open region selection",
                )
            is LocalNewsUseGpsLocationEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = FRONTPAGE_PAGE_ID,
                        restOfIds = *arrayOf(
                            "widget:local-news:element:${event.fromOverlay.run { if (this) "overlay-" else "" }}use-gps",
                        ),
                    ),
                    actionType = null,
                    title = "Use position",
                )
            is LocalNewsStaticLocationPickedEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "page:local-news-region-search",
                        restOfIds = *arrayOf("element", "select-region:${event.regionName}"),
                    ),
                    actionType = null,
                    title = "Select region: ${event.regionName}",
                )
            is LiveBlogEvent.UiEngagement ->
                event.toPulseUiElementEventData(pulseConfiguration.clientId).let {
                    // Live blog UI data is built by the event's extension from the client id and
                    // wrapped unchanged in the live blog click event.
                    PulseUiElementEvent.PulseLiveBlogClickEvent(
                        it,
                    )
                }
            is WebViewEvent -> WebViewPulseEvent(
                json = event.json,
            )
            is CommentsEvent.UiEngagement ->
                event.toPulseUiElementEventData(pulseConfiguration.clientId)
                    .let { pulseUiElementEventData ->
                        PulseUiElementEvent.PulseCommentsNavigateIconClickEvent(
                            pulseUiElementEventData,
                        )
                    }
            is CommentsEvent.PageView ->
                PulsePageViewEvent.Comments(
                    data = PulseCommentsViewEventData(event.allCommentsCount),
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            is SimpleScreenViewEvent ->
                PulsePageViewEvent.SimpleScreen(
                    data = PulseSimpleScreenEventData(event.pageName),
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            is MediaEvent -> mapMediaEvent(event)
            is ArticlePushToggleClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "article",
                        restOfIds = *arrayOf(
                            event.articleId,
                            "element",
                            "pushTopic",
                            event.title,
                        ),
                    ),
                    actionType = null,
                    title = event.title,
                )
            is WebOnResumeEvent ->
                WebOnResumePulseEvent(event.currentTrackingData)

            is WordExplanationClickEvent ->
                PulseUiElementEvent.PulseWordExplainerClickEvent(
                    data = event.toPulseUiElementEventData(
                        clientId = pulseConfiguration.clientId,
                        articleId = event.articleId,
                        url = event.url,
                    ),
                )
            is SponsorUrlLabelClickEvent ->
                PulseUiElementEvent.PulseSponsorUrlLabelClickEvent(
                    data = event.toPulseUiElementEventData(pulseConfiguration.clientId, event.url),
                )

            is BankIdBlockedButtonClickEvent ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = if (event.bankIdContext == BankIdBlockedButtonClickEvent.BankIdContext.ARTICLE) "article" else FEED_PAGE_TYPE,
                        restOfIds = *arrayOf(
                            "bankIdGeoblock",
                            "element",
                            "video_${event.videoId}",
                        ),
                    ),
                    actionType = "Click",
                    title = "bankIdGeoblock_video_${event.videoId}",
                )
            is SpotlightEvent -> when (event) {
                is SpotlightEvent.Dismiss ->
                    createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = null,
                            restOfIds = *arrayOf(
                                "element",
                                "spotlight",
                                event.spotlightTrackingData.pageType,
                                event.spotlightTrackingData.pageId,
                                event.spotlightTrackingData.type.name.lowercase(),
                                event.spotlightTrackingData.elementId,
                                "dismiss",
                            ),
                        ),
                        actionType = "Dismiss",
                        title = "Spotlight ${event.spotlightTrackingData.type.name}",
                        eventObjectType = "spotlight",
                    )
                is SpotlightEvent.Open ->
                    createPulseSimpleClickEvent(
                        eventObjectId = createId(
                            namespace = pulseConfiguration.clientId,
                            eventObjectType = null,
                            restOfIds = *arrayOf(
                                "element",
                                "spotlight",
                                event.spotlightTrackingData.pageType,
                                event.spotlightTrackingData.pageId,
                                event.spotlightTrackingData.type.name.lowercase(),
                                event.spotlightTrackingData.elementId,
                                "open",
                            ),
                        ),
                        actionType = "Open",
                        title = "Spotlight ${event.spotlightTrackingData.type.name}",
                        eventObjectType = "spotlight",
                    )
                is SpotlightEvent.View ->
                    PulseUiElementEvent.PulseSpotlightViewEvent(
                        PulseSpotlightViewEventData(
                            id = createId(
                                namespace = pulseConfiguration.clientId,
                                eventObjectType = null,
                                restOfIds = *arrayOf(
                                    "element",
                                    "spotlight",
                                    event.spotlightTrackingData.pageType,
                                    event.spotlightTrackingData.pageId,
                                    event.spotlightTrackingData.type.name.lowercase(),
                                    event.spotlightTrackingData.elementId,
                                ),
                            ),
                            null,
                            name = "Spotlight ${event.spotlightTrackingData.type.name}",
                            elementType = "spotlight",
                        ),
                    )
            }

            is StickyLoginWallEvent -> when (event) {
                is StickyLoginWallEvent.Collapse ->
                    createPulseSimpleClickEvent(
                        eventObjectId = createStickyLoginWallClickEventId(
                            stickyLoginWallEvent = event,
                            meteredId = event.stickyLoginWallTrackingData.meteredId,
                        ),
                        title = "Sticky Login Wall",
                        actionType = "Click",
                        eventObjectType = "Button",
                    )
                is StickyLoginWallEvent.Expand ->
                    createPulseSimpleClickEvent(
                        eventObjectId = createStickyLoginWallClickEventId(
                            stickyLoginWallEvent = event,
                            meteredId = event.stickyLoginWallTrackingData.meteredId,
                        ),
                        title = "Sticky Login Wall",
                        actionType = "Click",
                        eventObjectType = "Button",
                    )
                is StickyLoginWallEvent.Footer -> createPulseSimpleClickEvent(
                    eventObjectId = createStickyLoginWallClickEventId(
                        stickyLoginWallEvent = event,
                        meteredId = event.stickyLoginWallTrackingData.meteredId,
                    ),
                    title = "Sticky Login Wall",
                    actionType = "Open",
                    eventObjectType = "Button",
                )
                is StickyLoginWallEvent.Login -> createPulseSimpleClickEvent(
                    eventObjectId = createStickyLoginWallClickEventId(
                        stickyLoginWallEvent = event,
                        meteredId = event.stickyLoginWallTrackingData.meteredId,
                    ),
                    title = "Sticky Login Wall",
                    actionType = "Login",
                    eventObjectType = "Button",
                )
                is StickyLoginWallEvent.View ->
                    PulseUiElementEvent.PulseStickyLoginViewEvent(
                        PulseStickyLoginViewEventData(
                            createStickyLoginWallImpressionEventId(
                                meteredId = event.stickyLoginWallTrackingData.meteredId,
                            ),
                            null,
                            name = "Sticky Login Wall",
                            elementType = "login_wall",
                        ),
                    )
            }
            is PrivacyEvent.CmpViewEvent ->
                PulsePageViewEvent.PrivacyCmp(
                    data = PulsePrivacyCmpViewEventData,
                    screenId = event.screenId,
                    refreshState = event.refreshState,
                )
            is ObleraAccountEvent -> mapObleraAccountEvent(event)
            is ProfetenMenuItemClick ->
                createPulseSimpleClickEvent(
                    eventObjectId = createId(
                        namespace = pulseConfiguration.clientId,
                        eventObjectType = "content",
                        restOfIds = *arrayOf("navigationBar", "element", "profeten"),
                    ),
                    actionType = "View",
                    title = "min-side",
                )
            else -> {
                // Any event type not matched above ends here. The log message includes the event's
                // string form, which helps find types that still need a branch.
                Logger.d(TAG) { "ignoring event: $event" }
                // Null means no Pulse event is produced for this input.
                null
            }
        }
    }

    /**
     * Shared by the three login prompt branches. The parameter named title becomes the action
     * type, and the event's title is the colon-joined path. Example: title "Close" and elementName
     * "close" give action "Close" and title "loginPrompt:native:close". The id segments are page,
     * loginPrompt, native, element and close.
     */
    private fun createLoginPromptEventSimpleClickEvent(title: String, elementName: String) = createPulseSimpleClickEvent(
        eventObjectId = createId(
            namespace = pulseConfiguration.clientId,
            eventObjectType = "page",
            restOfIds = *arrayOf(
                "loginPrompt",
                "native",
                "element",
                elementName,
            ),
        ),
        actionType = title,
        title = listOf("loginPrompt", "native", elementName).joinToString(":"),
    )

    /**
     * Same shape as the login prompt helper, but the nullable source is inserted as the second
     * part of both the id segments and the joined title. Example: source "article" and elementName
     * "login" give title "loginWall:article:login". The action type equals the title argument,
     * here "Login".
     */
    private fun createLoginWallEventSimpleClickEvent(
        title: String,
        elementName: String,
        source: String?,
    ) = createPulseSimpleClickEvent(
        eventObjectId = createId(
            namespace = pulseConfiguration.clientId,
            eventObjectType = "page",
            restOfIds = *arrayOf(
                "loginWall",
                source,
                "element",
                elementName,
            ),
        ),
        actionType = title,
        title = listOf("loginWall", source, elementName).joinToString(":"),
    )

    /**
     * Builds the object id for the four sticky login wall clicks. The segments are pageType,
     * pageId, "element", the metered id (or "sticky_login" when it is null), and then an action
     * word. Example: Expand with a null meteredId gives pageType, pageId, element, sticky_login,
     * expand. mapFromEvent calls this only for Collapse, Expand, Footer and Login; View uses the
     * impression id helper instead, and here it would give a null last segment.
     */
    private fun createStickyLoginWallClickEventId(
        stickyLoginWallEvent: StickyLoginWallEvent,
        meteredId: String?,
    ): String = createId(
        namespace = pulseConfiguration.clientId,
        eventObjectType = null,
        restOfIds = *arrayOf(
            stickyLoginWallEvent.stickyLoginWallTrackingData.pageType,
            stickyLoginWallEvent.stickyLoginWallTrackingData.pageId,
            "element",
            meteredId ?: "sticky_login",
            when (stickyLoginWallEvent) {
                is StickyLoginWallEvent.Collapse -> "collapse"
                is StickyLoginWallEvent.Expand -> "expand"
                is StickyLoginWallEvent.Footer -> "footer"
                is StickyLoginWallEvent.Login -> "login"
                is StickyLoginWallEvent.View -> null
            },
        ),
    )

    /**
     * Impression id for the sticky login wall view. Unlike the click ids, it has no page type or
     * page id. It holds the fixed content and login_wall segments, then element, then the metered
     * id, which falls back to "sticky_login" when null.
     */
    private fun createStickyLoginWallImpressionEventId(meteredId: String?): String = createId(
        namespace = pulseConfiguration.clientId,
        eventObjectType = null,
        restOfIds = *arrayOf(
            "content",
            "login_wall",
            "element",
            meteredId ?: "sticky_login",
        ),
    )

    /**
     * This when has no else, so adding a ObleraAccountEvent subtype fails to compile until it
     * is mapped here. The provider component and deploy tag are copied unchanged for every case.
     */
    private fun mapObleraAccountEvent(event: ObleraAccountEvent): PulseEvent {
        // Each case builds the Pulse subtype of the same name. The result is never null, so
        // mapFromEvent can return it directly.
        return when (event) {
            is ObleraAccountEvent.SimplifiedLoginPromptClickOutside ->
                ObleraAccountPulseEvent.SimplifiedLoginPromptClickOutside(
                    providerComponent = event.providerComponent,
                    deployTag = event.deployTag,
                )
            is ObleraAccountEvent.SimplifiedLoginPromptClickToContinueWithoutLogin ->
                ObleraAccountPulseEvent.SimplifiedLoginPromptClickToContinueWithoutLogin(
                    providerComponent = event.providerComponent,
                    deployTag = event.deployTag,
                )
            is ObleraAccountEvent.SimplifiedLoginPromptClickToLogin ->
                ObleraAccountPulseEvent.SimplifiedLoginPromptClickToLogin(
                    providerComponent = event.providerComponent,
                    deployTag = event.deployTag,
                )
            is ObleraAccountEvent.SimplifiedLoginPromptView ->
                ObleraAccountPulseEvent.SimplifiedLoginPromptView(
                    providerComponent = event.providerComponent,
                    deployTag = event.deployTag,
                )
            is ObleraAccountEvent.UserLoginCanceled ->
                ObleraAccountPulseEvent.UserLoginCanceled(
                    providerComponent = event.providerComponent,
                    deployTag = event.deployTag,
                )
            is ObleraAccountEvent.UserLoginSuccessful ->
                ObleraAccountPulseEvent.UserLoginSuccessful(
                    providerComponent = event.providerComponent,
                    deployTag = event.deployTag,
                )
        }
    }

    /**
     * Returns null in three cases: Watch ticks that shouldTriggerWatchEvent rejects, ad events in
     * any state other than Play or Stop, and MediaEvent subtypes with no branch. For asset events,
     * the current position becomes whole seconds through toInt, and duration is the watched time
     * in milliseconds. Complete is reported with the Stop event type.
     */
    private fun mapMediaEvent(mediaEvent: MediaEvent): PulseMediaEvent? =
        when (mediaEvent) {
            is MediaEvent.Loaded -> PulseMediaEvent.MediaAsset(
                mediaTimeInSeconds = mediaEvent.currentPosition.asSeconds().toInt(),
                isCasting = mediaEvent.isCasting,
                isFullScreen = mediaEvent.isFullscreen,
                eventType = PulseMediaEvent.PulseMediaEventType.Load,
                duration = mediaEvent.currentWatched.asMilliseconds(),
                isFirstEvent = false,
                mediaAssetObject = mediaEvent.mediaAssetTrackingData.toPulseMediaObject(),
                mediaPlaySource = null,
            )

            is MediaEvent.Play -> {
                // Play is the only asset event that forwards isFirstPlayEvent and a play source.
                // The play source stays null when the event has none, and Loaded, Watch, Pause and
                // Complete always send false and null for these two fields.
                PulseMediaEvent.MediaAsset(
                    mediaTimeInSeconds = mediaEvent.currentPosition.asSeconds().toInt(),
                    isCasting = mediaEvent.isCasting,
                    isFullScreen = mediaEvent.isFullscreen,
                    eventType = PulseMediaEvent.PulseMediaEventType.Play,
                    duration = mediaEvent.currentWatched.asMilliseconds(),
                    isFirstEvent = mediaEvent.isFirstPlayEvent,
                    mediaAssetObject = mediaEvent.mediaAssetTrackingData.toPulseMediaObject(),
                    mediaPlaySource = mediaEvent.mediaPlaySource?.toPulseMediaPlaySource(),
                )
            }

            is MediaEvent.Watch ->
                if (shouldTriggerWatchEvent(mediaEvent)) {
                    // A watch tick is sent only at the positions shouldTriggerWatchEvent accepts.
                    // Its payload matches the other asset events apart from the Watch event type.
                    PulseMediaEvent.MediaAsset(
                        mediaTimeInSeconds = mediaEvent.currentPosition.asSeconds().toInt(),
                        isCasting = mediaEvent.isCasting,
                        isFullScreen = mediaEvent.isFullscreen,
                        eventType = PulseMediaEvent.PulseMediaEventType.Watch,
                        duration = mediaEvent.currentWatched.asMilliseconds(),
                        isFirstEvent = false,
                        mediaAssetObject = mediaEvent.mediaAssetTrackingData.toPulseMediaObject(),
                        mediaPlaySource = null,
                    )
                } else {
                    // Ticks between accepted positions produce no event.
                    null
                }

            is MediaEvent.Pause -> PulseMediaEvent.MediaAsset(
                mediaTimeInSeconds = mediaEvent.currentPosition.asSeconds().toInt(),
                isCasting = mediaEvent.isCasting,
                isFullScreen = mediaEvent.isFullscreen,
                eventType = PulseMediaEvent.PulseMediaEventType.Pause,
                duration = mediaEvent.currentWatched.asMilliseconds(),
                isFirstEvent = false,
                mediaAssetObject = mediaEvent.mediaAssetTrackingData.toPulseMediaObject(),
                mediaPlaySource = null,
            )

            is MediaEvent.Complete -> PulseMediaEvent.MediaAsset(
                mediaTimeInSeconds = mediaEvent.currentPosition.asSeconds().toInt(),
                isCasting = mediaEvent.isCasting,
                isFullScreen = mediaEvent.isFullscreen,
                eventType = PulseMediaEvent.PulseMediaEventType.Stop,
                duration = mediaEvent.currentWatched.asMilliseconds(),
                isFirstEvent = false,
                mediaAssetObject = mediaEvent.mediaAssetTrackingData.toPulseMediaObject(),
                mediaPlaySource = null,
            )

            is MediaEvent.AdEvent -> {
                // Only the Play and Stop ad states produce an ad event; the state is then
                // converted by mapAdEventType.
                if (
                    mediaEvent.state == MediaEvent.AdEventType.Play ||
                    mediaEvent.state == MediaEvent.AdEventType.Stop
                ) {
                    // Ad events carry no watched duration, first-event flag or play source. Their
                    // media object is built from the ad tracking data rather than from asset
                    // tracking data.
                    PulseMediaEvent.MediaAdEvent(
                        mediaTimeInSeconds = mediaEvent.currentPosition.asSeconds().toInt(),
                        isCasting = mediaEvent.isCasting,
                        isFullScreen = mediaEvent.isFullscreen,
                        eventType = PulseMediaEvent.Companion.mapAdEventType(mediaEvent.state),
                        mediaAdObject = mediaEvent.mediaAdTrackingData.toPulseAdMediaObject(),
                    )
                } else {
                    // All other ad states are dropped.
                    null
                }
            }

            else -> null
        }

    /**
     * Thins out watch ticks by playback position: every 5 seconds up to 10, every 10 seconds up to
     * 2 minutes, then every 30 seconds. Traced examples: 5 and 10 pass the first rule, and 15
     * fails every rule. 20 and 120 pass the second rule. 130 fails because it is above 120 and not
     * a multiple of 30, and 150 passes the third. Position 0 also passes.
     */
    private fun shouldTriggerWatchEvent(mediaEvent: MediaEvent.Watch): Boolean {
        // Position in seconds as a Long, which matches the 0L comparisons below.
        val seconds = mediaEvent.currentPosition.asSeconds()
        // The rules overlap only at 10, which both the first and second rules accept, and the
        // third starts strictly above 120. So the order of the checks does not change any result.
        return when {
            // Accepts 0, 5 and 10 seconds.
            seconds % 5 == 0L && seconds <= 10 -> true
            // Accepts 20, 30 and so on up to 120; 10 also matches here but was already accepted
            // above.
            seconds % 10 == 0L && seconds <= 2 * 60 -> true
            // Applies strictly above 120 seconds, so 150, 180 and so on; 120 itself was accepted
            // by the rule above.
            seconds % 30 == 0L && seconds > 2 * 60 -> true
            else -> false
        }
    }

    /**
     * Builds the widget part of podcast ids, treating null and empty strings alike. Examples:
     * ("p1", "a9") gives "widget_p1_a9", ("p1", null) gives "widget_p1", (null, "a9") gives
     * "widget_a9", and two missing ids give an empty string. That empty string is still passed to
     * createId as a segment.
     */
    private fun createWidgetIdSectionForPodcast(playlistId: String?, assetId: String?) =
        when {
            // Entered whenever at least one of the two ids is missing; the inner when then uses
            // whichever id is present.
            playlistId.isNullOrEmpty() || assetId.isNullOrEmpty() -> {
                // At most one id is present in here, so at most one of the two checks below can be
                // true.
                when {
                    // Chosen when only the playlist id is present.
                    !playlistId.isNullOrEmpty() -> "widget_$playlistId"
                    // Reached only when the playlist id is missing, so the asset id alone names
                    // the widget.
                    !assetId.isNullOrEmpty() -> "widget_$assetId"
                    else -> ""
                }
            }
            else -> "widget_${playlistId}_$assetId"
        }

    /**
     * Lowercases the string, then replaces each run of whitespace with a single underscore, so
     * "Top  News" becomes "top_news".
     */
    private fun String.makeTextLowercaseWithUnderscores(): String = lowercase().replace("\\s+".toRegex(), "_")

    /**
     * Converts asset tracking data into the Pulse media object field by field. Total duration and
     * position become whole seconds through asSeconds().toInt(). Optional parts such as asset
     * type, stream type, start mode, category, access restrictions and the ad sequence are
     * converted only when present and stay null otherwise.
     */
    private fun MediaAssetTrackingData.toPulseMediaObject() = PulseMediaObject(
        id = id,
        assetTypeString = assetType?.trackingName,
        streamProvider = provider,
        title = title,
        totalDurationInSeconds = totalDuration.asSeconds().toInt(),
        positionInSeconds = position.asSeconds().toInt(),
        isAutoplay = startMode?.isAutoplay(),
        categoryTree = category?.buildTitle(),
        isMuted = isMuted,
        tags = tags,
        streamTypeString = streamType?.trackingName,
        accessLevel = accessRestrictions?.toAccessLevel(),
        accessLevelName = accessRestrictions?.toAccessLevelName(),
        mediaCustomProperties = customProperties,
        previousAssetId = previousAssetId,
        originAssetId = originAssetId,
        trackingAdSequence = trackingAdSequence?.toPulseTrackingAdSequence(),
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        volume = volume,
        aspectRatio = aspectRatio,
        chaptersCount = chaptersCount,
        chapterPosition = chapterPosition,
        playlistId = playlistId,
    )

    /**
     * Ad counterpart of the asset conversion. The ad id becomes the object id, the ad type
     * contributes its adTypeName, and duration and position become whole seconds. Category, start
     * mode and the ad sequence are converted only when present, and errorCode is copied as is.
     */
    private fun MediaAdTrackingData.toPulseAdMediaObject() = PulseAdMediaObject(
        id = adId,
        adType = adType.adTypeName,
        title = title,
        category = category?.buildTitle(),
        mediaId = mediaId,
        provider = streamProvider,
        duration = duration.asSeconds().toInt(),
        position = position.asSeconds().toInt(),
        isAutoPlay = startMode?.isAutoplay(),
        isMuted = isMuted,
        customProperties = mediaCustomProperties,
        trackingMediaAdSequence = trackingAdSequence?.toPulseTrackingAdSequence(),
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        volume = volume,
        aspectRatio = aspectRatio,
        errorCode = errorCode,
    )

    /**
     * Returns the level of the helper's current permission state. It is read at each call, and the
     * onboarding branch puts this number into the location button's title.
     */
    private fun determineLocationPermissionTrackingType(): Int {
        return pulsePermissionHelper.permissionState.level
    }
}
