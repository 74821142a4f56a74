/*
 * Defines the podcast tracking events in three sealed groups: page views, simple clicks on podcast
 * widgets, and podcast modules inside articles. The View classes take one pulseScreenId and expose
 * it as the PageNavigation screen id, with no refresh state. View and UiElement subclasses are
 * plain classes compared by identity, while SimpleClick subclasses are data classes compared by
 * value.
 */
package com.oblera.publishing.hermes.tracking.model

/**
 * Podcast page views, clicks on podcast widgets and podcast elements inside articles.
 */
sealed class PodcastEvent : Event() {

    /**
     * refreshState is always null here, so podcast page views never report why a page was shown
     * again.
     */
    sealed class View(val pulseScreenId: String) : PodcastEvent(), PageNavigation {
        override val screenId: String
            get() = pulseScreenId
        override val refreshState: EventPageRefreshState?
            get() = null

        class PodcastsPage(pulseScreenId: String) : View(pulseScreenId)

        class ForYouPodcasts(pulseScreenId: String) : View(pulseScreenId)

        /**
         * The playlist, episode and program pages carry the id and provider of what they show,
         * besides the screen id.
         */
        class PodcastsPlaylistPage(val id: String, val provider: String, pulseScreenId: String) :
            View(pulseScreenId)

        class PodcastsEpisodePage(val id: String, val provider: String, pulseScreenId: String) :
            View(pulseScreenId)

        class PodcastsProgramPage(val id: String, val provider: String, pulseScreenId: String) :
            View(pulseScreenId)
    }

    sealed class SimpleClick : PodcastEvent() {
        data class PodcastCarouselClickEvent(val title: String, val carouselId: String) :
            SimpleClick()

        data class PodcastEpisodeCarouselItemClickEvent(
            val name: String,
            val playListId: String?,
            val assetId: String?,
        ) : SimpleClick()

        data class PodcastCardItemClickEvent(
            val title: String,
            val playlistId: String?,
            val seriesId: String?,
        ) : SimpleClick()

        data class PodcastOfflineDownloadClickEvent(val assetId: String, val buttonName: String) :
            SimpleClick()
    }

    /**
     * A podcast module in an article: moduleId identifies the module, title is its text.
     */
    sealed class UiElement(val articleId: String, val moduleId: String, val title: String) :
        PodcastEvent() {
        /**
         * ArticleClick and ArticleView take the same three fields; only the class tells a click on
         * the module apart from a view of it.
         */
        class ArticleClick(articleId: String, moduleId: String, title: String) :
            UiElement(articleId, moduleId, title)

        class ArticleView(articleId: String, moduleId: String, title: String) :
            UiElement(articleId, moduleId, title)
    }
}
