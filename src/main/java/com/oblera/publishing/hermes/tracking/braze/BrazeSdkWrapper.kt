/*
 * Wraps the Braze (Appboy) SDK so that nothing happens unless the configuration is something other
 * than Disabled. initialize starts a coroutine that follows the auth status: a login enables the
 * SDK and switches the Braze user, and a logout disables it. It then stores the SDK instance,
 * initialises the in-app message configuration and registers lifecycle callbacks. trackArticle and
 * setBrazeUser both act through the stored instance, so they do nothing until initialize has
 * assigned it.
 */
package com.oblera.publishing.hermes.tracking.braze

import android.app.Application
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.models.outgoing.AppboyProperties
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.Tag
import com.oblera.publishing.hermes.core.configuration.braze.BrazeConfiguration
import com.oblera.publishing.hermes.core.events.ArticleEvent
import com.oblera.publishing.logger.Logger
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BrazeSdkWrapper(
    private val application: Application,
    private val brazeConfiguration: BrazeConfiguration,
    private val authenticator: Authenticator,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Stays null until initialize runs with the SDK enabled, and the safe calls below silently
     * skip work while it is null.
     */
    private var brazeSdkInstance: Appboy? = null
    private val sdkEnabled: Boolean

    init {
        // Only the Disabled variant turns the wrapper off; every other configuration enables it.
        sdkEnabled = brazeConfiguration !is BrazeConfiguration.Disabled
    }

    fun initialize() {
        if (sdkEnabled) {
            // Collection lasts as long as coroutineScope does, and it reacts to every status
            // change; statuses other than LoggedIn and LoggedOut leave the SDK as it is.
            coroutineScope.launch {
                authenticator
                    .observeAuthStatus()
                    .collect { authStatus ->
                        if (authStatus is UserAuthStatus.LoggedIn) {
                            Appboy.enableSdk(application)
                            setBrazeUser(
                                authStatus.user.legacyId,
                            )
                        } else if (authStatus is UserAuthStatus.LoggedOut) {
                            Appboy.disableSdk(application)
                        }
                    }
            }
            brazeSdkInstance = Appboy.getInstance(application)
            Logger.d(TAG, "Initializing Braze. Enabling logging? false")
            brazeConfiguration.iamConfiguration.init()

            // Braze session handling is enabled; in-app messages follow the IAM configuration.
            application.registerActivityLifecycleCallbacks(
                AppboyLifecycleCallbackListener(
                    true,
                    brazeConfiguration.iamConfiguration.enabled,
                ),
            )
        }
    }

    fun setBrazeUser(legacyId: String) {
        val userPatternedString: String =
            brazeConfiguration.country.patternString.format(legacyId)
        brazeSdkInstance?.changeUser(userPatternedString)
    }

    fun trackArticle(event: ArticleEvent.View) {
        if (sdkEnabled) {
            val properties = AppboyProperties()
            properties.addProperty(ARTICLE_ID, event.data.articleId)
            properties.addProperty(TAG_ID, toBrazeTagList(event.data.articleTags))
            // The story id property is added only when the article belongs to a story.
            event.data.story?.let { properties.addProperty(STORY_ID, it.id) }
            brazeSdkInstance?.logCustomEvent(ARTICLE_VIEW, properties)
        }
    }

    private fun toBrazeTagList(tags: List<Tag>): String {
        // Titles are lowercased and each is followed by "#", so tags "Sport" and "News" give
        // "sport#news#". A null title gives an empty segment, and an empty list gives just "#".
        return tags.joinToString(separator = "#", postfix = "#") {
            it.title.orEmpty().lowercase(Locale.getDefault())
        }
    }

    companion object {
        // Braze Event names
        const val ARTICLE_VIEW = "visited_article"

        // Braze Event property keys
        const val ARTICLE_ID = "articleId"
        const val TAG_ID = "tagId"
        const val STORY_ID = "storyId"
        private val TAG = BrazeSdkWrapper::class.java.simpleName
    }
}
