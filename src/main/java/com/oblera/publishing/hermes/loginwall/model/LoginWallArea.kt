package com.oblera.publishing.hermes.loginwall.model

/** The parts of the app that a login wall can stand in front of. */
enum class LoginWallArea {
    ArticleReadHistory,
    Bookmarks,
    Follow,
    LiveSendMessage,
}
