package com.oblera.publishing.hermes.loginwall.model

import kotlinx.serialization.Serializable

/** A part of the app that only a signed-in user may use; the login wall says which one asked. */
@Serializable
enum class LoginWallArea {
    Follow,
    ArticleReadHistory,
    LiveSendMessage,
}
