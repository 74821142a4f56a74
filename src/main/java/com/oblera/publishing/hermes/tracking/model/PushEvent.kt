package com.oblera.publishing.hermes.tracking.model

/**
 * Action tells which notification step happened; Data identifies the notification it concerns.
 */
data class PushEvent(val action: Action, val data: Data) : Event() {
    enum class Action {
        Receive,
        Open,
        Dismiss
    }

    /**
     * @param id push id.
     * @param url clicked url.
     * @param title newsArticle title.
     * @param channelId notification channel id.
     */
    class Data(
        val id: String,
        val url: String,
        val title: String,
        val channelId: String
    )
}
