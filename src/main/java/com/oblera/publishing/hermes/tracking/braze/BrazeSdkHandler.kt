/*
 * Drives the Braze SDK through a wrapper. initialize sets the SDK up, then either enables it and
 * sets the user or wipes its data and disables it, depending on login state, marketing consent and
 * an access check. The tracking methods log custom events as string maps keyed by the companion
 * constants. Every public method is gated by isSdkEnabled, but only initialize enables the SDK.
 */
package com.oblera.publishing.hermes.tracking.braze

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.access.AccessServiceUserStatesChecker
import com.oblera.publishing.hermes.core.configuration.braze.BrazeConfiguration
import com.oblera.publishing.hermes.core.configuration.braze.BrazeIamConfiguration
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentType
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventTag
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.tracking.braze.BrazeIamConfigurationInitializer

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class BrazeSdkHandler(
    private val brazeWrapper: BrazeWrapper,
    private val brazeConfiguration: BrazeConfiguration,
    private val brazeIamConfigurationInitializer: BrazeIamConfigurationInitializer,
    private val authenticator: Authenticator,
    private val coroutineScope: CoroutineScope,
    private val newspaperId: String,
    private val consentFlowProvider: ConsentFlowProvider,
    private val brazeAppInstallEventStorage: BrazeAppInstallEventStorage,
    private val accessServiceUserStatesChecker: AccessServiceUserStatesChecker,
) {
    /**
     * Recomputed on every read from the current consent value, so a consent change applies from
     * the next call onward.
     */
    private val isSdkEnabled: Boolean
        get() = brazeConfiguration !is BrazeConfiguration.Disabled && consentFlowProvider.consentFlow.value.getConsentWithFallback(
            ConsentType.MARKETING,
        )

    suspend fun initialize() {
        if (!isSdkEnabled) return
        // After this cast the compiler treats brazeConfiguration as Enabled for the rest of the
        // method; the check above has already excluded Disabled.
        brazeConfiguration as BrazeConfiguration.Enabled
        brazeWrapper.init()
        Logger.d(TAG) { "Initializing Braze" }
        val isIamEnabled = brazeConfiguration.iamConfiguration is BrazeIamConfiguration.Enabled
        if (isIamEnabled) {
            brazeIamConfigurationInitializer.init(
                brazeConfiguration.iamConfiguration as BrazeIamConfiguration.Enabled,
            )
        }
        brazeWrapper.bind(isIamEnabled)

        // Only the first status the flow emits is used, so later login changes are not handled
        // here.
        val userAuthStatus = authenticator.observeAuthStatus().first()
        val hasMarketingConsent = consentFlowProvider.consentFlow.value.getConsentWithFallback(
            ConsentType.MARKETING,
        )
        when (userAuthStatus) {
            is UserAuthStatus.LoggedIn -> if (shouldBeInitialized(hasMarketingConsent)) {
                brazeWrapper.enableSdk()
                setBrazeUser(userAuthStatus.user.legacyId)
            } else {
                brazeWrapper.wipeData()
                brazeWrapper.disableSdk()
            }

            is UserAuthStatus.LoggedOut -> {
                brazeWrapper.wipeData()
                brazeWrapper.disableSdk()
            }
        }
    }

    private suspend fun shouldBeInitialized(hasMarketingConsent: Boolean): Boolean =
        if (hasMarketingConsent) {
            accessServiceUserStatesChecker.isUserConsideredActive()
        } else {
            false
        }

    fun setBrazeUser(legacyId: String) {
        if (isSdkEnabled) {
            val config = brazeConfiguration as BrazeConfiguration.Enabled
            // The configured pattern receives the legacy id through String.format; for example,
            // the pattern "user-%s" with id "42" gives "user-42".
            val userId = String.format(config.spidCountry.patternString, legacyId)
            brazeWrapper.changeUser(userId)
        }
    }

    fun trackArticle(data: ArticleEventData) {
        // Article views are never logged when newspaperId equals this literal, even when the SDK
        // is enabled.
        if (isSdkEnabled && newspaperId != "vg") {
            val brazeEventInfo = buildMap {
                put(ARTICLE_ID, data.articleId)
                put(TAG_ID, data.articleTags.toBrazeTagList())
                data.storyId?.let { put(STORY_ID, it) }
                put(
                    CATEGORY,
                    formatCategory(
                        data.articleSectionParentStatisticsName,
                        data.articleStatisticsName,
                    ),
                )
                // Only OPEN counts as Free; METERED, CLOSED and LOGIN all report Paid.
                put(ACCESS_LEVEL, if (data.paywall == EventHermesPaywall.OPEN) "Free" else "Paid")
                put(
                    ACCESS_LEVEL_NAME,
                    formatAccessLevelName(data.articleAccessRestrictions, data.paywall),
                )
            }
            brazeWrapper.logCustomEvent(ARTICLE_VIEW, brazeEventInfo)
        }
    }

    /**
     * Parent and own names give "Sport > Football". With only one of them, that one is returned,
     * and with neither, an empty string.
     */
    private fun formatCategory(
        articleSectionParentStatisticsName: String?,
        articleStatisticsName: String?,
    ): String = articleSectionParentStatisticsName?.let { parent -> articleStatisticsName?.let { "$parent > $it" } ?: parent }
        ?: (articleStatisticsName ?: "")

    /**
     * A non-empty restriction list wins, so ["a", "b"] gives "a, b"; only an empty list falls back
     * to the paywall label.
     */
    private fun formatAccessLevelName(
        articleAccessRestrictions: List<String>,
        paywall: EventHermesPaywall,
    ): String = articleAccessRestrictions.takeIf { !it.isEmpty() }?.joinToString(", ") ?: when (paywall) {
        EventHermesPaywall.OPEN -> "Free"
        EventHermesPaywall.METERED -> "Meter"
        EventHermesPaywall.CLOSED -> "Paid"
        EventHermesPaywall.LOGIN -> "Login"
    }
    /**
     * Titles are lowercased with the default locale and each ends with "#", so News and Oslo give
     * "news#oslo#". An empty list gives "#".
     */
    private fun List<EventTag>.toBrazeTagList(): String =
        this.joinToString(separator = "#", postfix = "#") { it.title.lowercase(Locale.getDefault()) }

    fun trackAppInstall(firstLaunchDateTime: String) {
        // This requires both the handler's own check and the wrapper's SDK state, so nothing is
        // logged while the wrapper reports the SDK disabled.
        if (isSdkEnabled && brazeWrapper.isSdkEnabled()) {
            val brazeEventInfo = buildMap {
                put(DATE, firstLaunchDateTime)
            }
            brazeWrapper.logCustomEvent(APP_INSTALL, brazeEventInfo)
            // The install is stored as tracked only after its event has been logged.
            brazeAppInstallEventStorage.setAppInstallTracked()
        }
    }

    companion object {
        private const val TAG = "BrazeSdkHandler"

        const val ARTICLE_VIEW = "visited_article"
        const val APP_INSTALL = "app_install"

        const val DATE = "date"
        const val ARTICLE_ID = "articleId"
        const val CATEGORY = "category"
        const val TAG_ID = "tagId"
        const val STORY_ID = "storyId"
        const val ACCESS_LEVEL = "accessLevel"
        const val ACCESS_LEVEL_NAME = "accessLevelName"
    }
}
