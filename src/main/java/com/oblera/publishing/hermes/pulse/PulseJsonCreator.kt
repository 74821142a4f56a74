/*
 * Builds the Gson JsonObject bodies for Pulse tracking events from the app's event models, article
 * data and configuration. Each public create method returns one event body: a type, an object, and
 * where relevant an origin and a provider. createCommonProperties takes an already-built event and
 * adds the shared envelope: id, tracker, actor, device, schema and location. Article view and
 * engagement events use a server-supplied pulseTracking object when its events list names that
 * kind. Otherwise they are assembled by createArticleEventObject, popuplateCustomFields and
 * createSptReferrerData. The class holds only constructor-supplied collaborators and no mutable
 * fields, so every call builds new objects.
 */
package com.oblera.publishing.hermes.pulse

import android.Manifest
import android.content.Context
import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.core.LegacyUserResolver
import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.core.article.model.Section
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.events.ArticleEventData
import com.oblera.publishing.hermes.core.events.ContentBoardEvent
import com.oblera.publishing.hermes.core.events.MenuItemClick
import com.oblera.publishing.hermes.core.events.NotificationChannelsEvent
import com.oblera.publishing.hermes.core.events.OnboardingEngagementButton
import com.oblera.publishing.hermes.core.events.OnboardingEvent
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.core.events.PodcastEpisodeEvent
import com.oblera.publishing.hermes.core.events.PsiEvent
import com.oblera.publishing.hermes.core.events.PushEvent
import com.oblera.publishing.hermes.core.events.TeaserViewFlexboxEvent
import com.oblera.publishing.hermes.core.formatter.PrecisionLimitStringFormatter
import com.oblera.publishing.hermes.core.podcast.experiments.model.Experiment
import com.oblera.publishing.hermes.core.podcast.experiments.model.Variant
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.pulse.tracker.Helpers
import com.oblera.pulse.tracker.JsonObjectFactories
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The article's paywall as the Pulse events name it. */
internal val HermesArticle.hermesPaywall: HermesPaywall
    get() = HermesPaywall.fromValue(paywall.type.name.lowercase())

/**
 * Stateless builder: all ids, client ids and URLs come from pulseConfiguration, newspaperUrl and
 * the event passed in, and nothing built by one call is kept for the next.
 */
class PulseJsonCreator(
    private val moshi: Moshi,
    private val context: Context,
    private val preferences: HermesPreferences,
    private val pulseConfiguration: PulseConfiguration,
    private val pulseEnvironment: PulseEnvironment,
    private val pulseEventHelper: PulseEventHelper,
    private val permissionsHandler: PermissionsHandler,
    private val pulseJsonCustomization: PulseJsonCustomization,
    private val authenticator: Authenticator,
    private val newspaperUrl: String,
    private val legacyUserResolver: LegacyUserResolver,
    private val pulseIdentifierHelper: PulseIdentifierHelper
) {
    // Copy of the configured newsroom id, read only by createPushJson; the other builders read
    // pulseConfiguration.newsroomId directly, so both give the same value.
    private val newsroomId: String = pulseConfiguration.newsroomId

    // Engagement event for the login button on a sale poster, with an object and an origin. The
    // object's @id is written literally in sdrn form. The origin is the article's SALEPOSTER event
    // object extended with the spt:custom fields from populateStpCustom. accessLevelClosedName is
    // passed through and appears only when the article's paywall is Closed.
    fun createSaleposterLoginButtonJson(hermesArticle: HermesArticle, accessLevelClosedName: String): JsonObject {
        return JsonObject().apply {
            set(TYPE, ENGAGEMENT)
            set(ACTION, "Click")
            set(INTENT, "Login")
            set(
                OBJECT, JsonObject().apply {
                    set(NAME, "login")
                    set(TYPE, UI_ELEMENT)
                    set(ELEMENT_TYPE, "Button")
                    set(ID, "sdrn:${pulseConfiguration.newsroomId}:content:article:element:login")
                }
            )
            set(
                ORIGIN, createEventObject(hermesArticle, EventObjectType.SALEPOSTER, accessLevelClosedName).apply {
                    set(SPT_CUSTOM, populateStpCustom(hermesArticle))
                }
            )
        }
    }

    // Adds the envelope fields to an event that is already built and returns the same instance,
    // which it mutates in place. It is a suspend function because it awaits the authenticator's
    // determined status.
    internal suspend fun createCommonProperties(upstreamEvent: JsonObject): JsonObject {
        // The subscription status is read only for a LoggedIn user; it stays null otherwise, and
        // the later when then writes no subscriptionName.
        var subscriptionStatus: UserSubscriptionStatus? = null
        if (authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn) {
            subscriptionStatus = (authenticator.authStatus as UserAuthStatus.LoggedIn).user.subscriptionStatus
        }

        // The deploy stage is written only when it is present and differs from "pro". For example,
        // a stage of "pre" adds deploy = "pre", while "pro" or null leaves the key out.
        val newsroomId = pulseEnvironment.deployStage
        if (newsroomId != null && "pro" != newsroomId) {
            upstreamEvent.set(DEPLOY, newsroomId)
        }
        val deployTag = pulseEnvironment.deployTag
        if (deployTag != null) {
            upstreamEvent.set(DEPLOY_TAG, deployTag)
        }

        // Every call writes a new random UUID as the event id, so two calls on the same event
        // produce different ids.
        upstreamEvent.set(ID, UUID.randomUUID().toString())
        upstreamEvent.set(TRACKER, JsonObjectFactories.createTracker(pulseEnvironment))

        // A provider is added only when the event has none. The article builders set their own
        // provider with the premium flag, and that provider is kept here; other events get
        // createProvider(null), which selects the non-premium client id.
        if (!upstreamEvent.has(PROVIDER)) {
            upstreamEvent.set(PROVIDER, createProvider(null))
        }

        // Session is always the string "0". The actor is created first and then read back from the
        // event, so the user id and subscription name are written into the stored actor object.
        upstreamEvent.set(SESSION, "0")
        upstreamEvent.set(ACTOR, JsonObjectFactories.createActor())
        val actor = upstreamEvent.get(ACTOR).asJsonObject
        pulseIdentifierHelper.identifier?.let {
            actor.set(SPT_USER_ID, it)
        }
        // Auth status is fetched again here; subscriptionName is set only when the user is logged
        // in and the earlier lookup found a NotSubscriber or Subscriber status.
        val authStatus = authenticator.getDeterminedAuthStatus()
        if (authStatus is UserAuthStatus.LoggedIn) {
            when (subscriptionStatus) {
                is UserSubscriptionStatus.NotSubscriber -> actor.set(SUBSCRIPTION_NAME, subscriptionStatus.description)
                is UserSubscriptionStatus.Subscriber    -> actor.set(SUBSCRIPTION_NAME, subscriptionStatus.subscriptionDescription)
                else             -> { }
            }
        }
        upstreamEvent.set(SCHEMA, VALUE_SCHEMA)
        upstreamEvent.set(CREATION_DATE, Helpers.formatDate(Date()))
        upstreamEvent.set(DEVICE, JsonObjectFactories.createDevice(pulseEnvironment))

        // Location is added only when the factory returns coordinates. Latitude and longitude are
        // each replaced by their PrecisionLimitStringFormatter form, and any missing coordinate is
        // left untouched.
        val geoCoordinates = JsonObjectFactories.createGeoCoordinates(pulseEnvironment)
        geoCoordinates?.let {
            geoCoordinates.get(LATITUDE)?.let { geoCoordinates.set(LATITUDE, PrecisionLimitStringFormatter.format(it.asString)) }
            geoCoordinates.get(LONGITUDE)?.let { geoCoordinates.set(LONGITUDE, PrecisionLimitStringFormatter.format(it.asString)) }

            upstreamEvent.set(LOCATION, geoCoordinates)
        }

        return upstreamEvent
    }

    // Ensures the path object → spt:custom exists, creating each level only when absent, then adds
    // the segment. An existing spt:custom and its fields are reused rather than replaced.
    fun addSptCustomSptSegment(upstreamEvent: JsonObject): JsonObject {
        if (upstreamEvent.getAsJsonObject(OBJECT) == null) {
            upstreamEvent.set(OBJECT, JsonObject())
        }

        if (upstreamEvent.getAsJsonObject(OBJECT)?.getAsJsonObject(SPT_CUSTOM) == null) {
            upstreamEvent.get(OBJECT).asJsonObject.set(SPT_CUSTOM, JsonObject())
        }

        upstreamEvent.get(OBJECT).asJsonObject.get(SPT_CUSTOM).asJsonObject
            .apply {
                // Set user's test group as the segment.
                val testGroup = preferences.getTestGroup()
                // Only test groups 1 to 100 inclusive are written. A group of 57 gives spt:segment
                // = 57, while 0 or 101 leaves the segment out.
                if (1 <= testGroup && 100 >= testGroup) {
                    this.set(SPT_SEGMENT, preferences.getTestGroup())
                }
            }

        return upstreamEvent
    }

    // The overlay flag only inserts a prefix into the element name. With fromOverlay true the
    // element is "widget:local-news:element:overlay-open-regions"; with false it is
    // "widget:local-news:element:open-regions".
    fun createLocalNewsChangeLocationEvent(fromOverlay: Boolean): JsonObject {
        return createLocalNewsBaseClickEngagementJson(
            eventName = "Open region selection",
            type = FRONT_PAGE_TYPE,
            elementName = "widget:local-news:element:" + (if (fromOverlay) "overlay-" else "") + "open-regions"
        )
    }

    fun createLocalNewsGpsLocationPicked(fromOverlay: Boolean): JsonObject {
        return createLocalNewsBaseClickEngagementJson(
            eventName = "Use position",
            type = FRONT_PAGE_TYPE,
            elementName = "widget:local-news:element:" + (if (fromOverlay) "overlay-" else "") + "use-gps"
        )
    }

    fun createLocalNewsMoreButtonClickedJson(): JsonObject {
        return createLocalNewsBaseClickEngagementJson(
            eventName = "More local news",
            type = FRONT_PAGE_TYPE,
            elementName = "widget:local-news:element:more"
        )
    }

    // The region name appears in both the event name and the element id. For "North" these are
    // "Select region: North" and "element:select-region:North", on the
    // "page:local-news-region-search" type instead of the front page.
    fun createLocalNewsStaticLocationPicked(regionName: String): JsonObject {
        return createLocalNewsBaseClickEngagementJson(
            eventName = "Select region: $regionName",
            type = "page:local-news-region-search",
            elementName = "element:select-region:$regionName"
        )
    }

    // Builds the spt:custom block from a HermesArticle rather than ArticleEventData. Missing
    // links, section, change dates or image all fall back to "". Both share-url entries carry the
    // permalink, and the image is the first promotional asset URL.
    fun populateStpCustom(article: HermesArticle): JsonObject {
        val permalink = article.links?.permalink.orEmpty()
        val authorEmails = article.selectAuthorEmails()

        return JsonObject().apply {
            set(SPT_SITE, pulseConfiguration.siteId)
            set(SPT_ARTICLE, article.id)
            set(SPT_URL, article.links?.canonicalUrl.orEmpty())
            set(SPT_AUTHORS, authorEmails)
            set(SPT_GROUP, article.section?.title ?: "")
            set(SPT_DEVICE, "mobile")
            set(SPT_PERMALINK, permalink)
            set(
                SPT_SHARE_URL, JsonObject().apply {
                    set(FACEBOOK, permalink)
                    set(TWITTER, permalink)
                }
            )
            set(SPT_PUBLISHED, getPublishedDateString(article))
            set(SPT_UPDATED, article.changes?.updated ?: "")
            set(SPT_WORD_COUNT, article.wordCount)
            set(SPT_IMAGE_URL, getImageUrl(article))
            // The original article id and newsroom keys are added only when the article has a
            // source carrying them; otherwise the keys are absent rather than empty.
            article.articleSource?.originalArticleId?.let {
                set(SPT_ORIGINAL_ARTICLE_ID, it)
            }
            article.articleSource?.originalNewsroom?.let {
                set(SPT_ORIGINAL_NEWSROOM, it)
            }
        }
    }

    // Article engagement event. The object comes either from the server's pulseTracking (when its
    // events include "engagement") or from the article data with scroll fields in spt:custom.
    // Origin, page view id, duration, scroll position, viewed percentage and provider are added in
    // both cases.
    fun createArticleEngagementJson(
        articleData: ArticleEventData,
        referrer: Referrer,
        stopWatchTime: Int,
        scrollDepthMaxScrollPosition: Int,
        scrollDepthScrolledDepthPercentage: Int,
        readProgress: Float,
        pageViewId: String,
        pulseTracking: PulseTracking?
    ): JsonObject {
        // In the pulseTracking branch the server object is used as given, apart from referrer
        // fields written into its spt:custom when that entry is a JSON object. The scroll depth
        // arguments are not used in this branch.
        val eventObject = if (pulseTracking != null && pulseTracking.events.contains("engagement")) {
            val pulseTrackingDataJson = parseMapToJson(pulseTracking)
            val customJson = JsonParser().parse(pulseTrackingDataJson).asJsonObject

            (customJson[SPT_CUSTOM] as? JsonObject)?.apply {
                createSptReferrerData(articleData, this, referrer)
            }
            customJson
        } else {
            createArticleEventObject(articleData).apply {
                set(
                    SPT_CUSTOM,
                    popuplateCustomFields(
                        articleData,
                        referrer,
                        scrollDepthMaxScrollPosition,
                        scrollDepthScrolledDepthPercentage
                    )
                )
            }
        }
        // The viewed percentage truncates: a readProgress of 0.456 gives 45.6, stored as 45. The
        // provider uses the premium client id unless the paywall is Open.
        return JsonObject().apply {
            set(TYPE, ENGAGEMENT)
            set(OBJECT, eventObject)
            set(
                ORIGIN,
                createOriginObject(
                    articleData.articleId,
                    "article",
                    referrer
                )
            )
            set(PAGE_VIEW_ID, pageViewId)
            set(PUBLISHED, articleData.articlePublishedDate ?: "")
            set(DURATION, stopWatchTime)
            set(SCROLL_POSITION, scrollDepthMaxScrollPosition)
            set(VIEWED_PERCENTAGE, (readProgress * 100).toInt())
            set(PROVIDER, createProvider(articleData.paywall !is HermesPaywall.Open))
        }
    }

    // Page engagement event. It checks for the "page-view" entry, the same one
    // createPageViewEventJson checks, and uses the server object when that entry is present. The
    // origin id is pageId, or "" when it is null, with type "collection".
    fun createPageEngagementEventJson(event: PageEvent.Engagement): JsonObject {
        val jsonObject = JsonObject()
        val pulseTracking = event.pulseTracking
        if (pulseTracking != null && pulseTracking.events.contains("page-view")) {
            val pulseTrackingDataJson = parseMapToJson(pulseTracking)
            val customJson = JsonParser().parse(pulseTrackingDataJson).asJsonObject
            jsonObject.set(OBJECT, customJson)
        } else {
            val pageObject = JsonObject()
            fillPageObject(pageObject, event)
            jsonObject.set(OBJECT, pageObject)
        }

        return jsonObject.apply {
            set(TYPE, ENGAGEMENT)
            set(ORIGIN, createOriginObject(event.pageId ?: "", "collection", event.referrer))
            set(PAGE_VIEW_ID, event.pageViewId)
            set(DURATION, event.stopWatchTime)
            set(SCROLL_POSITION, event.scrollDepthMaxScrollPosition)
        }
    }

    // Page view event: the type is View, and the object is either the server's pulseTracking
    // object or one built by fillPageObject. It gets no origin or provider here.
    fun createPageViewEventJson(event: PageEvent.View): JsonObject {
        val jsonObject = JsonObject().apply { set(TYPE, TYPE_VIEW) }
        val pulseTracking = event.pulseTracking
        if (pulseTracking != null && pulseTracking.events.contains("page-view")) {
            val pulseTrackingDataJson = parseMapToJson(pulseTracking)
            val customJson = JsonParser().parse(pulseTrackingDataJson).asJsonObject
            jsonObject.set(OBJECT, customJson)
        } else {
            val pageObject = JsonObject()
            fillPageObject(pageObject, event)
            jsonObject.set(OBJECT, pageObject)
        }
        return jsonObject
    }

    // Event object for a HermesArticle. The article must have a section, because the !! on it
    // throws otherwise. accessLevel is "Free" only for an Open paywall. accessLevelName uses
    // capitalised names, with the caller's name for Closed, unlike the lowercase names in
    // createArticleEventObject.
    fun createEventObject(article: HermesArticle, eventObjectType: EventObjectType, accessLevelClosedName: String): JsonObject {
        return JsonObject().apply {
            addObjectTypeParam(eventObjectType)
            assignId(pulseConfiguration.newsroomId, eventObjectType, article.id)
            set(CATEGORY, getCategoryFromSection(article.section!!).orEmpty())
            set(NAME, article.trackingTitle ?: "")
            set(CONTENT_ID, article.id)
            set(DISPLAY_NAME, article.title ?: "")
            set(TAGS, article.tags.mapNotNull { it.title })
            set(ACCESS_LEVEL, if (article.hermesPaywall is HermesPaywall.Open) "Free" else "Paid")
            set(
                ACCESS_LEVEL_NAME,
                when (article.hermesPaywall) {
                    is HermesPaywall.Open    -> "Free"
                    is HermesPaywall.Metered -> "Meter"
                    is HermesPaywall.Closed  -> accessLevelClosedName
                    is HermesPaywall.Login   -> "Login"
                }
            )
            set(URL, article.links?.canonicalUrl.orEmpty())
        }
    }

    // The product tag is the premium client id only when isArticlePremium is true; null and false
    // both give the normal client id. The default provider is then handed to
    // pulseJsonCustomization, whose result is returned with the web provider and event types
    // given.
    fun createProvider(
        isArticlePremium: Boolean?,
        webProviderObject: JsonObject? = null,
        eventType: String? = null,
        eventObjectType: String? = null
    ): JsonObject {
        val defaultProviderJsonBuilder = JsonObjectFactories.createProvider(pulseEnvironment).apply {
            set(SPT_ENGAGE, pulseConfiguration.newsroomId)
            set(PRODUCT_TAG, if (isArticlePremium == true) pulseConfiguration.clientIdPremium else pulseConfiguration.clientId)
        }

        return pulseJsonCustomization.customizeProvider(defaultProviderJsonBuilder, webProviderObject, eventType, eventObjectType)
    }

    // Serialises the teaser payload map with Moshi and reparses it into a Gson object, then
    // overwrites type and intent. The payload must serialise to a JSON object for asJsonObject to
    // succeed.
    fun createTeaserEngagementFlexboxJson(flexTrackingPayload: Map<String, Any>?): JsonObject {
        return moshi
            .adapter<Map<String, Any>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )
            .toJson(flexTrackingPayload)
            .let {
                JsonParser().parse(it).asJsonObject
            }
            .apply {
                set(TYPE, ENGAGEMENT)
                set(INTENT, OPEN)
            }
    }

    // Same Moshi-to-Gson round trip as the engagement variant, with type View. The payload must
    // already contain an "object" map, because spt:isImpression is written into it without
    // creating it.
    fun createTeaserViewFlexboxJson(event: TeaserViewFlexboxEvent): JsonObject {
        return moshi
            .adapter<Map<String, Any>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )
            .toJson(event.trackingPayload)
            .let {
                JsonParser().parse(it).asJsonObject
            }
            .apply {
                set(TYPE, TYPE_VIEW)
                // The impression flag is stored as the string "true", not a boolean.
                getAsJsonObject(OBJECT).set(SPT_IS_IMPRESSION, "true")
            }
    }

    // Menu click: the object is a UIElement button whose id parts end in the item name.
    // populateClickEvent then marks the outer event as a Click engagement whose intent is the View
    // constant.
    fun createMenuItemJson(event: MenuItemClick): JsonObject {
        return JsonObject().apply {
            set(OBJECT, JsonObject().apply {
                assignId(pulseConfiguration.clientId, "page", "browse", "element", "section", event.item.name)
                set(NAME, event.item.name)
                set(TYPE, UI_ELEMENT)
                set(ELEMENT_TYPE, "Button")
            })
            populateClickEvent(this, TYPE_VIEW)
        }
    }

    // Builds one privacy object and reuses it: as the object of a View event, or as the origin of
    // Cta and Close events.
    fun createPsiJson(event: PsiEvent): JsonObject {
        val psiObject = JsonObject().apply {
            assignId(event.providerId, "privacy", event.psiId)
            set(TYPE, "Privacy")
            set(FORMAT, "raw")
            set(VERSION, event.version)
        }

        // The when covers the three PsiEvent subtypes. Cta and Close build identical bodies that
        // differ only in the event's own intent and element values.
        return when (event) {
            is PsiEvent.View  -> JsonObject().apply {
                set(TYPE, TYPE_VIEW)
                set(INTENT, TYPE_VIEW)
                set(OBJECT, psiObject)
            }

            is PsiEvent.Cta   -> JsonObject().apply {
                populateClickEvent(this, event.intent)
                set(OBJECT, JsonObject().apply {
                    assignId(event.providerId, "content", event.psiId, "element", event.element)
                    set(TYPE, UI_ELEMENT)
                    set(ELEMENT_TYPE, "button")
                })
                set(ORIGIN, psiObject)
            }
            is PsiEvent.Close -> JsonObject().apply {
                populateClickEvent(this, event.intent)
                set(OBJECT, JsonObject().apply {
                    assignId(event.providerId, "content", event.psiId, "element", event.element)
                    set(TYPE, UI_ELEMENT)
                    set(ELEMENT_TYPE, "button")
                })
                set(ORIGIN, psiObject)
            }
        }
    }

    // Launch event whose object is the application description from the tracker factory; it takes
    // no input from the event models.
    fun createApplicationLaunchJson(): JsonObject {
        return JsonObject().apply {
            set(TYPE, "Launch")
            set(OBJECT, JsonObjectFactories.createApplication(pulseEnvironment))
        }
    }

    // Update event carrying one preference entry per channel. Each entry's value is the enabled
    // flag as the string "true" or "false". An empty channel list gives an empty preferences
    // array.
    fun createNotificationChannelsJson(event: NotificationChannelsEvent): JsonObject {
        val payload = JsonObject().apply { set(TYPE, "Update") }

        val genericPreferencesObject = JsonObject().apply {
            assignId(pulseConfiguration.clientId, "preferences", "pushchannels")
            set(TYPE, "GenericPreferences")
        }

        val preferencesArray = JsonArray()
        event.channels.forEach {
            preferencesArray.add(
                JsonObject().apply {
                    assignId(pulseConfiguration.clientId, "preference", "pushchannel", it.id)
                    set(VALUE, it.enabled.toString())
                }
            )
        }
        genericPreferencesObject.set(PREFERENCES, preferencesArray)
        payload.set(OBJECT, genericPreferencesObject)

        return payload
    }

    // Dispatches on the two ContentBoardEvent subtypes: Click becomes an Open engagement and
    // Impression becomes a Load event. Both use the same object and origin builders.
    fun createContentBoardJson(event: ContentBoardEvent): JsonObject {
        return when (event) {
            is ContentBoardEvent.Click      -> trackContentBoardClickEvent(event)
            is ContentBoardEvent.Impression -> trackContentBoardImpressionEvent(event)
        }
    }

    // Maps the three push actions to event types of the same name. The notification object and its
    // nested content are given the same id parts from the newsroom and push id.
    fun createPushJson(event: PushEvent): JsonObject {
        return JsonObject().apply {
            val typeProperty = when (event.action) {
                PushEvent.Action.Receive -> "Receive"
                PushEvent.Action.Open    -> "Open"
                PushEvent.Action.Dismiss -> "Dismiss"
            }
            set(TYPE, typeProperty)
            val notificationContent = JsonObject().apply {
                assignId(newsroomId, "notification", event.pushReferrer.id.toString())
                set(TYPE, NOTIFICATION_CONTENT)
                set(
                    CHANNEL,
                    "Mobile"
                )
                set(
                    CONTENT, JsonObject().apply {
                        assignId(newsroomId, "notification", event.pushReferrer.id.toString())
                        set(TYPE, "Content")
                        set(NAME, event.pushReferrer.title)
                        set(URL, event.pushReferrer.url)
                    }
                )
                set(TITLE, event.pushReferrer.title)
                set(REQUEST_ID, "sdrn:$newsroomId:request:" + UUID.randomUUID())
                set(SUB_CHANNEL, "Android")
            }

            set(OBJECT, notificationContent)

            // ISO_OFFSET_DATE_TIME needs an offset, so event.time must carry one for format to
            // succeed. A fresh random request id is also written on every call.
            val publishDate = event.time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            set(PUBLISHED, publishDate)
        }
    }

    // Article view event. It uses the server's pulseTracking object when its events include
    // "page-view", otherwise it builds the object with popuplateCustomFields and no scroll fields.
    // Origin, page view id, published date and premium-aware provider are added either way.
    fun createArticleViewJson(articleData: ArticleEventData, referrer: Referrer, pageViewId: String, pulseTracking: PulseTracking?): JsonObject {
        val articleEventObject = if (pulseTracking != null && pulseTracking.events.contains("page-view")) {
            val pulseTrackingDataJson = parseMapToJson(pulseTracking)
            val customJson = JsonParser().parse(pulseTrackingDataJson).asJsonObject

            (customJson[SPT_CUSTOM] as? JsonObject)?.apply {
                createSptReferrerData(articleData, this, referrer)
            }
            customJson
        } else {
            createArticleEventObject(articleData).apply {
                set(SPT_CUSTOM, popuplateCustomFields(articleData, referrer, null, null))
            }
        }
        return JsonObject().apply {
            set(OBJECT, articleEventObject)
            set(TYPE, TYPE_VIEW)
            set(
                ORIGIN,
                createOriginObject(
                    articleData.articleId,
                    "article",
                    referrer
                )
            )
            set(PAGE_VIEW_ID, pageViewId)
            set(PUBLISHED, articleData.articlePublishedDate ?: "")
            set(PROVIDER, createProvider(articleData.paywall !is HermesPaywall.Open))
        }
    }

    // Parses the pulseObject JSON into a Map and writes it back out with the same adapter, so
    // callers get a JSON string. Callers call asJsonObject on the parse result, so the content
    // must be a JSON object.
    private fun parseMapToJson(pulseTrackingData: PulseTracking) = moshi
        .adapter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )
        .let { it.toJson(it.fromJson(pulseTrackingData.pulseObject)) }

    // Click events become Engagement with action Click, and any other podcast event becomes View
    // with no action. Both carry the button element and a one-entry experiments array.
    fun createPodcastEventJson(event: PodcastEpisodeEvent): JsonObject {
        val isClickAction = event is PodcastEpisodeEvent.Click
        return JsonObject().apply {
            set(TYPE, when {
                isClickAction -> ENGAGEMENT
                else -> TYPE_VIEW
            })
            if (isClickAction)
                set(ACTION, "Click")

            val variant = event.variant

            val elementObject = JsonObject().apply {
                set(ELEMENT_TYPE, "Button")
                set(NAME, event.buttonName)
                set(TYPE, UI_ELEMENT)
                set(ID, "sdrn:${pulseConfiguration.newsroomId}:article:${event.articleId}:element:${event.assetId}")
            }
            set(OBJECT, elementObject)

            set(EXPERIMENTS, createPodcastExperimentsJson(
                experiment = event.experiment,
                variant = variant))
        }
    }

    // The array always holds exactly one experiment entry.
    fun createPodcastExperimentsJson(experiment: Experiment, variant: Variant?): JsonArray =
        JsonArray().apply {
            add(
                JsonObject().apply {

                    // Only the newsroom id "vg" is replaced by "vgtv" in the experiment id; every
                    // other id is used as configured.
                    val newsroom = when (pulseConfiguration.newsroomId) {
                        "vg" -> "vgtv"
                        else -> pulseConfiguration.newsroomId
                    }
                    set(ID, "sdrn:$newsroom:experiment:${experiment.id}")

                    // With a variant, the entry carries its id and a custom →
                    // stream:experiment:meta object holding the campaign fields, with a missing
                    // offer header written as "". Without one, the variant is the string "0" and
                    // there is no custom.
                    if (variant != null) {
                        set(VARIANT, variant.id.toString())

                        // Inside this run the receiver is still the experiment entry, so
                        // set(CUSTOM, custom) writes to the entry, while the inner run fills the
                        // meta object.
                        run {
                            val custom = JsonObject()
                            JsonObject().run {
                                set(CAMPAIGN_TYPE, variant.type.toString())
                                set(CAMPAIGN_PERCENTAGE, variant.percentage)
                                set(CAMPAIGN_HEADLINE, variant.offerHeader ?: "")
                                set(CAMPAIGN_OFFER, variant.offer.toString())

                                custom.set(STREAM_EXPERIMENT_META, this)
                            }

                            set(CUSTOM, custom)
                        }
                    } else {
                        set(VARIANT, "0") // no experiment variant
                    }
                }
            )
        }

    // Article event object built from ArticleEventData. The category is "parent > child" when a
    // parent statistics name exists: parent "sport" with a null child gives "sport > ".
    // accessLevelName uses the lowercase names free, meter, paid and login.
    private fun createArticleEventObject(articleData: ArticleEventData): JsonObject =
        JsonObject().apply {
            assignId(pulseConfiguration.newsroomId, "article", articleData.articleId)
            set(TYPE, "Article")
            set(
                CATEGORY,
                articleData.articleSectionParentStatisticsName?.let { "$it > ${articleData.articleStatisticsName ?: ""}" } ?: articleData.articleStatisticsName ?: ""
            )
            set(NAME, articleData.articleTrackingTitle ?: "")
            set(CONTENT_ID, articleData.articleId)
            set(DISPLAY_NAME, articleData.articleTitle ?: "")
            set(TAGS, articleData.articleTags.mapNotNull { it.title })
            set(
                ACCESS_LEVEL, if (articleData.paywall is HermesPaywall.Open) "Free" else "Paid"
            )
            set(
                ACCESS_LEVEL_NAME,
                when (articleData.paywall) {
                    is HermesPaywall.Open -> "free"
                    is HermesPaywall.Metered -> "meter"
                    is HermesPaywall.Closed -> "paid"
                    is HermesPaywall.Login -> "login"
                }
            )
            set(URL, articleData.articleCanonicalUrl)
        }

    // Fills entity id, position and the fixed source "curate" only when the referrer has an
    // article id; otherwise it returns an empty object. Its only caller passes a FrontPage
    // referrer, so the CollectionPage cast fails and the position is -1 there.
    private fun createReferringImpressionObject(referrer: Referrer): JsonObject {
        fun JsonObject.populateJson(entityId: String, position: Int) {
            this.set(ENTITY_ID, entityId)
            this.set(POSITION, position)
            this.set(SOURCE, "curate")
        }

        return JsonObject().apply {
            referrer.articleIdIfPresent?.let {
                val position = (referrer as? Referrer.CollectionPage)?.position ?: -1
                populateJson(it, position)
            }
        }
    }

    // Builds the origin in three passes: the id and notification fields, then the element, then
    // the URL. An Article referrer gets an id from the given type and id; a PushNotification gets
    // the notification fields; other referrers get no id.
    private fun createOriginObject(id: String, type: String, referrer: Referrer): JsonObject {
        return JsonObject()
            .apply {
                if (referrer is Referrer.Article) {
                    this.assignId(pulseConfiguration.newsroomId, type, id)
                } else if (referrer is Referrer.PushNotification) {
                    this.assignId(pulseConfiguration.newsroomId, NOTIFICATION_CONTENT.lowercase(Locale.getDefault()), referrer.id)
                    set(TYPE, NOTIFICATION_CONTENT)
                    set(NAME, referrer.title)
                    // UTM campaign, source and medium are read only when the push URL parses as an
                    // HttpUrl, and each missing parameter is written as "". An unparsable URL
                    // leaves all three keys out.
                    referrer.url.toHttpUrlOrNull()?.let {
                        set(CAMPAIGN, pulseEventHelper.extractUTMCampaign(it) ?: "")
                        set(SOURCE, pulseEventHelper.extractUTMSource(it) ?: "")
                        set(CHANNEL, pulseEventHelper.extractUTMMedium(it) ?: "")
                    }
                    set(TOPICS, listOf(referrer.channelId))
                }
            }
            .apply {
                set(
                    ELEMENT, JsonObject().apply {
                        // The element object is always set, even when empty. FrontPage with a
                        // teaser id gets the prepared entity id, and CollectionPage gets its
                        // position or -1.
                        when (referrer) {
                            is Referrer.FrontPage       -> referrer.teaserId?.let {
                                this.set(ENTITY_ID, pulseEventHelper.prepareFrontPageEventId(it))
                            }

                            is Referrer.CollectionPage  -> this.set(POSITION, referrer.position ?: -1)
                            else -> {}
                        }
                    }
                )
            }
            .apply {
                // The URL is newspaperUrl for the front page, newspaperUrl plus "/" and the
                // lowercased section name for a collection page (for example "/sport"), and the
                // referrer's own URL otherwise when it has one.
                when (referrer) {
                    is Referrer.FrontPage -> set(URL, newspaperUrl)
                    is Referrer.CollectionPage -> set(URL, "$newspaperUrl/${referrer.sectionName?.lowercase(Locale.getDefault())}")
                    else -> referrer.urlIfPresent?.let { set(URL, it) }
                }
            }
    }

    // Builds spt:custom for article events from ArticleEventData. The section title is lowercased,
    // and missing dates or image are written as "". The referrer fields are added through
    // createSptReferrerData, and the previous referrer only when present.
    internal fun popuplateCustomFields(
        articleData: ArticleEventData,
        referrer: Referrer,
        scrollDepthMaxScrollPosition: Int?,
        scrollDepthScrolledDepthPercentage: Int?
    ): JsonObject {
        val permalink = articleData.articlePermalink
        val shareUrl = JsonObject().apply {
            set(FACEBOOK, permalink)
            set(TWITTER, permalink)
        }

        return JsonObject().apply {
            set(SPT_SITE, pulseConfiguration.siteId)
            set(SPT_ARTICLE, articleData.articleId)
            set(SPT_URL, articleData.articleCanonicalUrl)
            set(SPT_AUTHORS, articleData.articleAuthors)
            set(SPT_GROUP, articleData.articleSectionTitle?.lowercase(Locale.getDefault()) ?: "")
            set(SPT_DEVICE, "mobile")
            set(SPT_PERMALINK, permalink)
            set(SPT_SHARE_URL, shareUrl)
            set(SPT_PUBLISHED, articleData.articlePublishedDate ?: "")
            set(SPT_UPDATED, articleData.articleUpdatedDate ?: "")
            set(SPT_WORD_COUNT, articleData.articleWordsCount)
            set(SPT_IMAGE_URL, articleData.articleImageUrl ?: "")
            createSptReferrerData(articleData, this, referrer)
            referrer.previousReferrer?.let {
                this.set(SPT_PREVIOUS_REFERRER, it)
            }
            // Scroll fields are written only when both values are given. The view path passes two
            // nulls, so only engagement events carry them.
            if (scrollDepthMaxScrollPosition != null && scrollDepthScrolledDepthPercentage != null) {
                set(SPT_SCROLL_POSITION, scrollDepthMaxScrollPosition)
                set(SPT_ARTICLE_VIEWED_PERCENTAGE, scrollDepthScrolledDepthPercentage)
            }
        }
    }

    // Writes the spt referrer fields into the given object. A missing URL or referrer id becomes
    // "". isReferrerArticle is true only for Article referrers.
    private fun createSptReferrerData(articleEventData: ArticleEventData, jsonObject: JsonObject, referrer: Referrer) {
        var url = referrer.urlIfPresent ?: ""
        var referrerId = referrer.referrerId ?: ""
        val isFrontPageReferrer = referrer is Referrer.FrontPage
        // For a front page referrer, the referrer's own URL and id are replaced by the configured
        // publisher URL and front page id.
        if (isFrontPageReferrer) {
            url = pulseConfiguration.publisherUrl
            referrerId = pulseConfiguration.frontPageId
        }
        jsonObject.set(SPT_REFERRER, url)
        jsonObject.set(SPT_REFERRER_ID, referrerId)
        jsonObject.set(SPT_REFERRER_ARTICLE, referrer is Referrer.Article)

        // The referring impression is added only for front page referrers, and is built from the
        // same referrer.
        if (isFrontPageReferrer) {
            jsonObject.set(SPT_REFERRER_IMPRESSION, createReferringImpressionObject(referrer))
        }

        articleEventData.articleOriginalArticleId?.let { jsonObject.set(SPT_ORIGINAL_ARTICLE_ID, it) }
        articleEventData.articleOriginalNewsroom?.let { jsonObject.set(SPT_ORIGINAL_NEWSROOM, it) }
    }

    // Content board click: the object and the front page origin are filled first, then
    // populateClickEvent adds action Click, intent Open and type Engagement to the outer event.
    private fun trackContentBoardClickEvent(
        event: ContentBoardEvent.Click
    ): JsonObject {
        val engagementJson = JsonObject()
        val objectJson = fillContentBoardObject(JsonObject(), event)
        engagementJson.set(OBJECT, objectJson)

        val originJson = fillContentBoardOriginObject(JsonObject())
        engagementJson.set(ORIGIN, originJson)
        populateClickEvent(engagementJson, OPEN)

        return engagementJson
    }

    // Impression events share the object and origin builders with clicks but use type "Load" and
    // have no action or intent.
    private fun trackContentBoardImpressionEvent(
        event: ContentBoardEvent.Impression
    ): JsonObject {
        return JsonObject().apply {
            set(OBJECT, fillContentBoardObject(JsonObject(), event))
            set(ORIGIN, fillContentBoardOriginObject(JsonObject()))
            set(TYPE, "Load")
        }
    }

    // Writes the three keys shared by all click engagements and returns the same object, so
    // callers can use it in place or chain on it.
    private fun populateClickEvent(jsonObject: JsonObject, intent: String): JsonObject {
        jsonObject.set(ACTION, "Click")
        jsonObject.set(INTENT, intent)
        jsonObject.set(TYPE, ENGAGEMENT)

        return jsonObject
    }

    // The id parts use the client id and end in the roseId text. The element type and spt:custom
    // fields identify the ad, and the optional client name, creative id and rose id are added only
    // when non-null.
    private fun fillContentBoardObject(jsonObject: JsonObject, event: ContentBoardEvent): JsonObject {
        jsonObject.assignId(
            pulseConfiguration.clientId,
            "content",
            "ContentBoardAd",
            "element",
            event.roseId.toString()
        )
        jsonObject.set(TYPE, UI_ELEMENT)
        jsonObject.set(NAME, event.title)
        jsonObject.set(ELEMENT_TYPE, "ContentBoardAd")

        // Publication name and ad version are always written, while the three nullable fields are
        // left out when null rather than set empty.
        val customObject = JsonObject()
        event.clientName?.let { customObject.set(CLIENT_NAME, it) }
        customObject.set(PUBLICATION_NAME, event.publicationName)
        customObject.set(AD_VERSION, event.adVersion)
        event.creativeId?.let { customObject.set(CREATIVE_ID, it) }
        event.roseId?.let { customObject.set(ROSE_ID, it) }
        jsonObject.set(SPT_CUSTOM, customObject)

        return jsonObject
    }

    // Content board origin is a fixed front page object: the id parts are the client id with
    // "frontpage" twice, the type is "Frontpage" and the name is "frontpage".
    private fun fillContentBoardOriginObject(jsonObject: JsonObject): JsonObject {
        jsonObject.assignId(
            pulseConfiguration.clientId,
            "frontpage",
            "frontpage"
        )
        jsonObject.set(TYPE, "Frontpage")
        jsonObject.set(NAME, "frontpage")
        return jsonObject
    }

    // Sets the type from the page type and the publisher URL by default, then adds page-specific
    // id and name. Section and Search require a non-null listingName because of the !!. Other page
    // types keep only type and URL.
    private fun fillPageObject(jsonObject: JsonObject, event: PageEvent): JsonObject {
        jsonObject.apply {
            set(TYPE, event.pageType.value)
            set(URL, pulseConfiguration.publisherUrl)

            when (event.pageType) {
                PageEvent.PageType.FrontPage -> {
                    assignId(pulseConfiguration.clientId, FRONT_PAGE_TYPE, FRONT_PAGE_TYPE)
                    set(NAME, event.listingName)
                }
                // For listing "Sport" the name is "section:Sport" and the URL is the publisher URL
                // with "Sport" appended directly with no separator; the id parts are lowercased,
                // and the category is added only when pageId is set.
                PageEvent.PageType.Section -> {
                    assignId(
                        pulseConfiguration.clientId,
                        event.pageType.value.lowercase(Locale.getDefault()),
                        event.listingName!!.lowercase(Locale.getDefault())
                    )
                    set(NAME, "section:${event.listingName}")
                    set(URL, "${pulseConfiguration.publisherUrl}${event.listingName}")
                    event.pageId?.let { set(CATEGORY, it) }
                }
                // Search pages get id parts of the lowercased page type, "search" and the
                // lowercased listing name, and a name of "search:" plus the listing name as given.
                PageEvent.PageType.Search -> {
                    assignId(
                        pulseConfiguration.clientId,
                        event.pageType.value.lowercase(Locale.getDefault()),
                        FRONT_PAGE_SEARCH_TYPE,
                        event.listingName!!.lowercase(Locale.getDefault())
                    )
                    set(NAME, "search:${event.listingName}")
                }
                else -> { }
            }
        }

        return jsonObject
    }

    // format: `<parent_statistics_name> > <child_statistics_name>` (for subsections)
    //     or: `<child_statistics_name>` (for sections)
    private fun getCategoryFromSection(section: Section): String? {
        // With a parent and a null child name the result is "parent > "; with no parent it is the
        // child's name, which may itself be null. createEventObject turns that null into "".
        return section.parentStatisticsName?.let {
            "${section.parentStatisticsName} > ${section.statisticsName ?: ""}"
        } ?: run {
            section.statisticsName
        }
    }

    // Shared body for the local news clicks: a Click engagement whose button object takes its id
    // parts from the client id, the given type and the element name. It has no intent or origin.
    private fun createLocalNewsBaseClickEngagementJson(
        eventName: String,
        type: String,
        elementName: String
    ): JsonObject {
        return JsonObject().apply {
            set(TYPE, ENGAGEMENT)
            set(ACTION, "Click")
            set(
                OBJECT, JsonObject().apply {
                    assignId(pulseConfiguration.clientId, type, elementName)
                    set(TYPE, UI_ELEMENT)
                    set(NAME, eventName)
                    set(ELEMENT_TYPE, "button")
                })
        }
    }

    // Returns 3 whenever background location counts as granted, which is always on Android 9 and
    // lower. Otherwise it returns 4 with fine location and 2 without: Android 10 with fine but no
    // background access gives 4.
    private fun determineLocationPermissionTrackingType(): Int {
        // 4 when fine location is granted, otherwise 2
        val fineLocationPermissionTypeTrackingType =
            if (permissionsHandler.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) 4 else 2
        // The background permission is automatically granted on versions < Android Q, as older OSes just don't have the concept of "background" location rights
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || permissionsHandler.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) 3 else fineLocationPermissionTypeTrackingType
    }

    // Onboarding page view. The screen name is mapped first, so "push_screen" gives the id part
    // "onboarding_push-topics" and the name "onboarding:push-topics". installType is "legacy" or
    // "fresh" from the legacy user check.
    fun createOnboardingPageView(event: OnboardingEvent.PageView): JsonObject {
        val screenName = mapScreenNameToTrackingScreenName(event.screenName)
        return JsonObject().apply {
            set(TYPE, TYPE_VIEW)
            set(OBJECT, JsonObject().apply {
                assignId(pulseConfiguration.clientId, "page", "onboarding_$screenName")
                set(TYPE, "page")
                set(NAME, "onboarding:$screenName")
                set(SPT_CUSTOM, JsonObject().apply {
                    set("installType", if (legacyUserResolver.isOldAppUser()) "legacy" else "fresh")
                })
            })
            // The origin is set only for an Onboarding referrer, and is a plain string rather than
            // an object, using the referrer's mapped screen name.
            event.referrer.let { referrer ->
                if (referrer is Referrer.Onboarding) {
                    set(ORIGIN, "onboarding:${mapScreenNameToTrackingScreenName(referrer.onboardingScreenName)}")
                }
            }
        }
    }

    // Onboarding button engagement: a UIElement button whose id parts use the mapped screen name
    // without the "onboarding_" prefix used by the page view.
    fun createOnboardingEngagementJson(event: OnboardingEvent.Engagement): JsonObject {
        val screenName = mapScreenNameToTrackingScreenName(event.screenName)
        return JsonObject().apply {
            set(TYPE, ENGAGEMENT)
            set(OBJECT, JsonObject().apply {
                assignId(pulseConfiguration.clientId, "page", screenName)
                set(TYPE, UI_ELEMENT)
                set(ELEMENT_TYPE, "Button")
                // Only the location button appends the permission tracking number: for example
                // "location:<buttonName>:4" when fine location alone is granted on Android 10 or
                // later.
                if (event.buttonType == OnboardingEngagementButton.LOCATION) {
                    set(NAME, "$screenName:${event.buttonType.buttonName}:${determineLocationPermissionTrackingType()}")
                } else {
                    set(NAME, "$screenName:${event.buttonType.buttonName}")
                }
            })
            event.referrer.let { referrer ->
                if (referrer is Referrer.Onboarding) {
                    set(ORIGIN, "onboarding:${mapScreenNameToTrackingScreenName(referrer.onboardingScreenName)}")
                }
            }
        }
    }

    // Maps internal screen identifiers to tracking names. Any unlisted name passes through
    // unchanged, so a new screen is tracked under its raw identifier.
    private fun mapScreenNameToTrackingScreenName(screenName: String): String {
        return when (screenName) {
            "welcome_screen" -> "initial_welcome"
            "news_screen" -> "welcome"
            "push_screen" -> "push-topics"
            "location_onboarding_screen" -> "location"
            "welcome_in_ab_screen_ending" -> "ending_welcome"
            "login_screen" -> "login"
            "podcast_screen" -> "podcast"
            "psi_onboarding_screen" -> "psi"
            else -> screenName
        }
    }

    // Returns the first URL of the promotional image asset, or "" when there is no asset, no URL
    // list, or the list is empty.
    private fun getImageUrl(article: HermesArticle): String {
        article.promotionalImageAsset?.urls?.let {
            if (it.isNotEmpty()) return it[0].url
        }
        return ""
    }

    // Published date string from the article's changes, or "" when there are no changes or no
    // published value.
    private fun getPublishedDateString(article: HermesArticle): String {
        return article.changes?.published ?: ""
    }

    // JSON keys and fixed values used when building the payloads. All but VALUE_SCHEMA are public,
    // so other classes can read them.
    companion object {
        const val ACCESS_LEVEL = "accessLevel"
        const val ACCESS_LEVEL_NAME = "accessLevelName"
        const val ACTION = "action"
        const val ACTOR = "actor"
        const val AD_VERSION = "adVersion"
        const val CAMPAIGN = "campaign"
        const val CAMPAIGN_HEADLINE = "CampaignHeadline"
        const val CAMPAIGN_OFFER = "CampaignOffer"
        const val CAMPAIGN_PERCENTAGE = "CampaignPercentage"
        const val CAMPAIGN_TYPE = "CampaignType"
        const val CATEGORY = "category"
        const val CHANNEL = "channel"
        const val CLIENT_NAME = "clientName"
        const val CONTENT = "content"
        const val CONTENT_ID = "contentId"
        const val CREATION_DATE = "creationDate"
        const val CREATIVE_ID = "creativeId"
        const val CUSTOM = "custom"
        const val DEPLOY = "deploy"
        const val DEPLOY_TAG = "deployTag"
        const val DEVICE = "device"
        const val DISPLAY_NAME = "displayName"
        const val DURATION = "duration"
        const val ELEMENT = "element"
        const val ELEMENT_TYPE = "elementType"
        const val ENGAGEMENT = "Engagement"
        const val ENTITY_ID = "entityId"
        const val EXPERIMENTS = "experiments"
        const val FACEBOOK = "facebook"
        const val FORMAT = "format"
        const val FRONT_PAGE_SEARCH_TYPE = "search"
        const val FRONT_PAGE_TYPE = "frontpage"
        const val HTTPS = "https"
        const val ID = "@id"
        const val INTENT = "intent"
        const val KEY_ELEMENT = "element"
        const val LATITUDE = "latitude"
        const val LOCATION = "location"
        const val LONGITUDE = "longitude"
        const val NAME = "name"
        const val NOTIFICATION = "notification"
        const val NOTIFICATION_CONTENT = "NotificationContent"
        const val OBJECT = "object"
        const val OPEN = "Open"
        const val ORIGIN = "origin"
        const val PAGE_VIEW_ID = "pageViewId"
        const val POSITION = "position"
        const val PREFERENCES = "preferences"
        const val PRODUCT_TAG = "productTag"
        const val PRODUCT_TYPE = "productType"
        const val PROVIDER = "provider"
        const val PUBLICATION_NAME = "publicationName"
        const val PUBLISHED = "published"
        const val REQUEST_ID = "requestId"
        const val ROSE_ID = "roseId"
        const val SCHEMA = "schema"
        const val SCROLL_POSITION = "scrollPosition"
        const val SESSION = "session"
        const val SOURCE = "source"
        const val SPT_ARTICLE = "spt:articleId"
        const val SPT_ARTICLE_VIEWED_PERCENTAGE = "spt:articleViewedPercentage"
        const val SPT_AUTHORS = "spt:authors"
        const val SPT_CUSTOM = "spt:custom"
        const val SPT_DEVICE = "spt:device"
        const val SPT_ENGAGE = "spt:engage"
        const val SPT_GROUP = "spt:group"
        const val SPT_IMAGE_URL = "spt:imageUrl"
        const val SPT_IS_IMPRESSION = "spt:isImpression"
        const val SPT_ORIGINAL_ARTICLE_ID = "spt:originalArticleId"
        const val SPT_ORIGINAL_NEWSROOM = "spt:originalNewsroom"
        const val SPT_PAGE_TYPE = "spt:pageType"
        const val SPT_PERMALINK = "spt:permalink"
        const val SPT_POSITION = "spt:position"
        const val SPT_PREVIEW_URL = "spt:previewUrl"
        const val SPT_PREVIOUS_REFERRER = "spt:previousReferrer"
        const val SPT_PUBLISHED = "spt:published"
        const val SPT_REFERRER = "spt:referrer"
        const val SPT_REFERRER_ARTICLE = "spt:isReferrerArticle"
        const val SPT_REFERRER_ID = "spt:referrerId"
        const val SPT_REFERRER_IMPRESSION = "spt:referringImpression"
        const val SPT_SCROLL_POSITION = "spt:scrollPosition"
        const val SPT_SEGMENT = "spt:segment"
        const val SPT_SHARE_URL = "spt:shareUrl"
        const val SPT_SITE = "spt:site"
        const val SPT_SOURCE = "spt:source"
        const val SPT_UPDATED = "spt:updated"
        const val SPT_URL = "spt:url"
        const val SPT_USER_ID = "spt:userId"
        const val SPT_WORD_COUNT = "spt:wordCount"
        const val STREAM_EXPERIMENT_META = "stream:experiment:meta"
        const val SUBSCRIPTION_NAME = "subscriptionName"
        const val SUB_CHANNEL = "subChannel"
        const val TAGS = "tags"
        const val TARGET = "target"
        const val TEASER = "Teaser"
        const val TITLE = "title"
        const val TOPICS = "topics"
        const val TRACKER = "tracker"
        const val TWITTER = "twitter"
        const val TYPE = "@type"
        const val TYPE_PAGE = "page"
        const val TYPE_VIEW = "View"
        const val UI_ELEMENT = "UIElement"
        const val URL = "url"
        const val VALUE = "value"
        /**
         * Schema reference that createCommonProperties writes into every event passed through it.
         */
        private const val VALUE_SCHEMA = "http://schema.oblera.com/events/tracker-event.json/228.json"
        const val VARIANT = "variant"
        const val VERSION = "version"
        const val VIEWED_PERCENTAGE = "viewedPercentage"
    }
}
