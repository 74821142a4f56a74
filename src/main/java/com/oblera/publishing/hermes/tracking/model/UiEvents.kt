package com.oblera.publishing.hermes.tracking.model

/**
 * Clicks and views of single UI elements; each carries what its click id is built from.
 */
data class ArticlePushToggleClickEvent(val articleId: String, val title: String) : Event()

data class BankIdBlockedButtonClickEvent(
    val bankIdContext: BankIdContext,
    val videoId: String,
) : Event() {
    enum class BankIdContext {
        ARTICLE,
        PAGE,
    }
}

/**
 * Marker events whose referrers are fixed; see the simple referrer resolver.
 */
object CommentsSimpleEvent : Event()

object ExternalSimpleEvent : Event()

object CogwheelSimpleEvent : Event()

sealed class CommentsEvent : Event() {
    sealed class UiEngagement(val allCommentsCount: Int) : CommentsEvent() {
        class ArticleNavigateButtonClick(allCommentsCount: Int) : UiEngagement(allCommentsCount)

        class ToolbarNavigateIconClick(allCommentsCount: Int) : UiEngagement(allCommentsCount)
    }

    data class PageView(
        val allCommentsCount: Int,
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) : CommentsEvent(), PageNavigation
}

enum class FollowIntent(val value: String) {
    FOLLOW("Follow"),
    UNFOLLOW("Unfollow"),
    LOGIN("Login"),
    CLOSE("Close"),
}

/**
 * What a follow button follows: the item's id and type, its provider and follow context, its
 * title and the notification importance chosen for it.
 */
data class FollowTrackingInfo(
    val id: String,
    val type: String,
    val provider: String?,
    val context: String,
    val title: String,
    val notificationImportance: Int?,
) {
    companion object {
        fun createPodcastTrackingInfo(
            id: String,
            title: String,
            provider: String?,
            followNotifications: Int?,
        ) = FollowTrackingInfo(id, "podcast", provider, "podcast", title, followNotifications)
    }
}

data class FollowButtonClickEvent(
    val intent: FollowIntent,
    val followTrackingInfo: FollowTrackingInfo,
) : Event()

data class LiveBlogArticleEventData(val articleId: String, val articleUrl: String?)

sealed class LiveBlogEvent : Event() {
    sealed class UiEngagement(val liveBlogArticleEventData: LiveBlogArticleEventData) :
        LiveBlogEvent() {
        class LoadMoreButtonClick(data: LiveBlogArticleEventData) : UiEngagement(data)

        class SendMessageButtonClick(data: LiveBlogArticleEventData) : UiEngagement(data)

        class OpenMessageButtonClick(data: LiveBlogArticleEventData) : UiEngagement(data)
    }
}

sealed class LoginPromptEvent : Event() {
    data class PageView(
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) : LoginPromptEvent(), PageNavigation

    object Leave : LoginPromptEvent()

    sealed class UiEngagement : LoginPromptEvent() {
        object CloseButtonClick : UiEngagement()

        object ClosedByDismiss : UiEngagement()

        object LoginButtonClick : UiEngagement()
    }
}

sealed class LoginWallEvent : Event() {
    sealed class UiEngagement(val source: String?) : LoginWallEvent() {
        class CloseButtonClick(source: String?) : UiEngagement(source)

        class LoginButtonClick(source: String?) : UiEngagement(source)
    }
}

data class MenuItemSectionClickEvent(val sectionName: String) : Event()

data class PreferenceItemClickEvent(val name: String) : Event()

object ProfetenMenuItemClick : Event()

data class PushHistoryEvent(val pushId: Long?) : Event()

object SearchPopularTopicsClickEvent : Event() {
    const val intent = "Search"
}

/**
 * context is the kind of shared content, description its id or text.
 */
data class ShareClick(val context: String, val description: String?) : Event()

/**
 * A screen tracked by its name alone; contentId is its screen id.
 */
data class SimpleScreenViewEvent(
    val pageName: String,
    val contentId: String,
    override val refreshState: EventPageRefreshState? = null,
) : Event(), PageNavigation {
    override val screenId: String
        get() = contentId
}

data class SponsorUrlLabelClickEvent(
    val videoId: String,
    val title: String?,
    val sponsorName: String?,
    val url: String?,
) : Event()

/**
 * Where a spotlight (a highlighted hint) is shown: its type, the page type and id, and the
 * element it points at.
 */
data class SpotlightTrackingData(
    val type: SpotlightType,
    val pageType: String,
    val pageId: String,
    val elementId: String,
)

sealed class SpotlightEvent(val spotlightTrackingData: SpotlightTrackingData) : Event() {
    class View(spotlightTrackingData: SpotlightTrackingData) : SpotlightEvent(spotlightTrackingData)

    class Open(spotlightTrackingData: SpotlightTrackingData) : SpotlightEvent(spotlightTrackingData)

    class Dismiss(spotlightTrackingData: SpotlightTrackingData) :
        SpotlightEvent(spotlightTrackingData)
}

/**
 * meteredId names the metered offer shown, when there is one.
 */
data class StickyLoginWallTrackingData(
    val pageType: String,
    val pageId: String,
    val meteredId: String?,
)

sealed class StickyLoginWallEvent(val stickyLoginWallTrackingData: StickyLoginWallTrackingData) :
    Event() {
    class View(data: StickyLoginWallTrackingData) : StickyLoginWallEvent(data)

    class Expand(data: StickyLoginWallTrackingData) : StickyLoginWallEvent(data)

    class Collapse(data: StickyLoginWallTrackingData) : StickyLoginWallEvent(data)

    class Footer(data: StickyLoginWallTrackingData) : StickyLoginWallEvent(data)

    class Login(data: StickyLoginWallTrackingData) : StickyLoginWallEvent(data)
}

data class TabNavigationClickEvent(val name: String, val index: Int) : Event()

data class ToolbarBookmarkClick(val enabled: Boolean) : Event()

sealed class ToolbarProfileEvent : Event() {
    object ProfileLoginClick : ToolbarProfileEvent()

    object ProfileOpenPlusPage : ToolbarProfileEvent()

    object ProfileOpenSettings : ToolbarProfileEvent()
}

data class WordExplanationClickEvent(val word: String, val articleId: String, val url: String?) :
    Event()

data class RemoteTeaserViewEvent(val trackingPayload: String) : Event()

sealed class PrivacyEvent : Event() {
    data class CmpViewEvent(
        override val screenId: String,
        override val refreshState: EventPageRefreshState? = null,
    ) : PrivacyEvent(), PageNavigation
}

/**
 * Steps of the simplified login prompt and of the login itself, with the component that showed
 * them and its deploy tag.
 */
sealed class ObleraAccountEvent(val providerComponent: String?, val deployTag: String?) : Event() {
    class SimplifiedLoginPromptView(providerComponent: String?, deployTag: String?) :
        ObleraAccountEvent(providerComponent, deployTag)

    class SimplifiedLoginPromptClickOutside(providerComponent: String?, deployTag: String?) :
        ObleraAccountEvent(providerComponent, deployTag)

    class SimplifiedLoginPromptClickToLogin(providerComponent: String?, deployTag: String?) :
        ObleraAccountEvent(providerComponent, deployTag)

    class SimplifiedLoginPromptClickToContinueWithoutLogin(
        providerComponent: String?,
        deployTag: String?,
    ) : ObleraAccountEvent(providerComponent, deployTag)

    class UserLoginSuccessful(providerComponent: String?, deployTag: String?) :
        ObleraAccountEvent(providerComponent, deployTag)

    class UserLoginCanceled(providerComponent: String?, deployTag: String?) :
        ObleraAccountEvent(providerComponent, deployTag)
}

/**
 * The trackers an event is meant for.
 */
enum class TrackerNames {
    ALL,
}

/**
 * A page view described by its type, data and category.
 */
data class PageViewEvent(
    val pageType: String,
    val pageData: String,
    val contentType: ContentType,
    val pageCategory: String,
    val pageTitle: String?,
    val trackerNames: TrackerNames,
) : Event() {
    enum class ContentType {
        ARTICLE,
    }
}
