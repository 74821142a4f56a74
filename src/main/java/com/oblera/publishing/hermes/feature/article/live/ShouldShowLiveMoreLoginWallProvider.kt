/*
 * Returns true only when the blog's metadata requires login for see-more and the user isn't logged
 * in.
 */
package com.oblera.publishing.hermes.feature.article.live

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import javax.inject.Inject

class ShouldShowLiveMoreLoginWallProvider @Inject constructor(
    private val authenticator: Authenticator,
) {

    suspend fun execute(liveBlog: LiveBlogData): Boolean {
        // Missing meta or a null flag means no wall.
        if (liveBlog.meta?.isSeeMoreFeatureLoginRequired != true) return false

        return authenticator.getDeterminedAuthStatus() !is UserAuthStatus.LoggedIn
    }
}
