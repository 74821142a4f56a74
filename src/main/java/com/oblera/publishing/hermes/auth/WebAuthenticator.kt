package com.oblera.publishing.hermes.auth

import kotlinx.coroutines.flow.Flow

/** Keeps the app's web views signed in as the user: the session's cookies for each web page. */
interface WebAuthenticator {
    val webAuthStatusFlow: Flow<WebAuthStatus>

    val webAuthStatus: WebAuthStatus

    /** Runs [block] once the session's cookies are set for [url]. */
    suspend fun withAuthenticatedUrl(url: String, block: () -> Unit)
}
