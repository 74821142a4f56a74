/*
 * Gives this tab its own entry points to the app-wide navigation actions. Each method passes its
 * arguments unchanged to the NavGraphUiDirections factory of the same name and returns the
 * NavDirections it builds. The caller then hands that result to a navigation call. No state is
 * kept, so the methods can be called in any order.
 */
package com.oblera.publishing.hermes.new_ui.tabs

import android.content.Intent

import androidx.navigation.NavDirections

import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * The private constructor means the type has no instances, so only the companion functions are
 * used.
 */
class TabFragmentDirections private constructor() {
  companion object {
    /**
     * The intent defaults to null, so callers may route without passing one.
     */
    fun actionGlobalRouter(intent: Intent? = null):
        NavDirections = NavGraphUiDirections.actionGlobalRouter(intent)

    fun actionGlobalOnboarding(intent: Intent? = null): NavDirections =
        NavGraphUiDirections.actionGlobalOnboarding(intent)

    fun actionGlobalTabFargment(): NavDirections = NavGraphUiDirections.actionGlobalTabFargment()

    fun actionGlobalNewsfeed(
        collectionKey: ParcelableCollectionKey? = null,
        referrer: Referrer? = null,
        theme: String? = null
    ): NavDirections = NavGraphUiDirections.actionGlobalNewsfeed(collectionKey, referrer, theme)

    /**
     * None of these parameters has a default, so every call must supply all four. A null articleId
     * or url is forwarded as it is.
     */
    fun actionGlobalArticle(
        articleId: String?,
        url: String?,
        referrer: Referrer,
        theme: String?
    ): NavDirections = NavGraphUiDirections.actionGlobalArticle(articleId, url, referrer,
        theme)

    /**
     * showShareButton and referrer have no defaults and follow a defaulted parameter. A call that
     * leaves out benefitCardUrl must therefore name them.
     */
    fun actionGlobalWeb(
        url: String,
        benefitCardUrl: String? = null,
        showShareButton: Boolean,
        referrer: Referrer,
        theme: String? = null
    ): NavDirections = NavGraphUiDirections.actionGlobalWeb(url, benefitCardUrl, showShareButton, referrer,
        theme)

    fun actionGlobalMyPageFragment(url: String): NavDirections =
        NavGraphUiDirections.actionGlobalMyPageFragment(url)

    fun actionGlobalSettings(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalSettings(referrer)

    fun actionGlobalBookmarks(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalBookmarks(referrer)

    fun actionGlobalSpid(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalSpid(referrer)

    /**
     * Unlike actionGlobalNewsfeed, this action takes no arguments.
     */
    fun actionGlobalNewsfeedWeb(): NavDirections =
        NavGraphUiDirections.actionGlobalNewsfeedWeb()

    fun actionGlobalReadHistory(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalReadHistory(referrer)

    fun actionGlobalPushHistory(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalPushHistory(referrer)

    fun actionGlobalPushSettings(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalPushSettings(referrer)

    fun actionGlobalSearch(referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalSearch(referrer)

    fun actionGlobalVideo(videoId: String): NavDirections =
        NavGraphUiDirections.actionGlobalVideo(videoId)

    /**
     * rationaleTextRes is forwarded as a plain Int alongside the referrer.
     */
    fun actionGlobalLoginWall(rationaleTextRes: Int, referrer: Referrer): NavDirections =
        NavGraphUiDirections.actionGlobalLoginWall(rationaleTextRes, referrer)
  }
}
