/*
 * Builds the navigation directions for the global actions of nav_graph_ui. Each companion function
 * pairs an action id with its arguments, given as name and value pairs, in a private Action. The
 * navigation library reads them through Action.arguments, which turns the pairs into a Bundle
 * according to the type of each value. A value of no supported type throws when the Bundle is
 * built, not when the action is made.
 */
package com.oblera.publishing.hermes.new_ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.getUrlIfPresent
import java.io.Serializable

/**
 * The global actions of nav_graph_ui, in the form safe-args gives them: each action's arguments
 * under the names its destination's Args class reads.
 */
class NavGraphUiDirections private constructor() {

  /**
   * A data class, so two actions with the same id and the same values in the same order are equal.
   */
  private data class Action(
    override val actionId: Int,
    val values: List<Pair<String, Any?>> = emptyList(),
  ) : NavDirections {
    /**
     * A fresh Bundle is built on each read, so changes to a returned Bundle don't reach the
     * action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each value goes in the way its type allows; Parcelable wins over Serializable.
        values.forEach { (key, value) ->
          when (value) {
            // A null value is stored as a null String under its key, whatever the destination's
            // argument type, and the key is still present. For example, actionGlobalRouter() puts
            // "intent" with null.
            null -> result.putString(key, null)
            is String -> result.putString(key, value)
            is Int -> result.putInt(key, value)
            is Long -> result.putLong(key, value)
            is Boolean -> result.putBoolean(key, value)
            is Parcelable -> result.putParcelable(key, value)
            is Serializable -> result.putSerializable(key, value)
            else -> throw UnsupportedOperationException(
              value.javaClass.name + " must implement Parcelable or Serializable or must be an Enum."
            )
          }
        }
        return result
      }
  }

  companion object {
    /**
     * The intent goes in as a Parcelable, since Intent implements it; with no intent given, the
     * key holds null.
     */
    fun actionGlobalRouter(intent: Intent? = null): NavDirections =
      Action(R.id.action_global_router, listOf("intent" to intent))

    fun actionGlobalOnboarding(intent: Intent? = null): NavDirections =
      Action(R.id.action_global_onboarding, listOf("intent" to intent))

    /**
     * Takes no arguments, so the Bundle is empty.
     */
    fun actionGlobalTabFargment(): NavDirections = Action(R.id.action_global_tabFargment)

    fun actionGlobalNewsfeed(
      key: ParcelableCollectionKey? = null,
      referrer: Referrer? = null,
      theme: String? = null,
    ): NavDirections = Action(
      R.id.action_global_newsfeed,
      listOf("collectionKey" to key, "referrer" to referrer, "theme" to theme)
    )

    fun actionGlobalArticle(articleId: String?, url: String?, referrer: Referrer?, theme: String?): NavDirections =
      Action(
        R.id.action_global_article,
        listOf("articleId" to articleId, "url" to url, "referrer" to referrer, "theme" to theme)
      )

    /**
     * Only the referrer's URL goes in, under "referrerUrl": getUrlIfPresent runs on a referrer,
     * and a null referrer leaves "referrerUrl" null.
     */
    fun actionGlobalWeb(
      url: String,
      benefitCardUrl: String? = null,
      showShareButton: Boolean,
      referrer: Referrer?,
      theme: String? = null,
    ): NavDirections = Action(
      R.id.action_global_web,
      listOf(
        "url" to url,
        "benefitCardUrl" to benefitCardUrl,
        "showShareButton" to showShareButton,
        "referrerUrl" to referrer?.getUrlIfPresent(),
        "theme" to theme,
      )
    )

    fun actionGlobalMyPageFragment(url: String): NavDirections =
      Action(R.id.action_global_myPageFragment, listOf("url" to url))

    fun actionGlobalSettings(referrer: Referrer?): NavDirections =
      Action(R.id.action_global_settings, listOf("referrer" to referrer))

    fun actionGlobalBookmarks(referrer: Referrer?): NavDirections =
      Action(R.id.action_global_bookmarks, listOf("referrer" to referrer))

    fun actionGlobalSpid(referrer: Referrer): NavDirections =
      Action(R.id.action_global_spid, listOf("referrer" to referrer))

    fun actionGlobalNewsfeedWeb(): NavDirections = Action(R.id.action_global_newsfeedWeb)

    fun actionGlobalReadHistory(referrer: Referrer?): NavDirections =
      Action(R.id.action_global_readHistory, listOf("referrer" to referrer))

    fun actionGlobalPushHistory(referrer: Referrer?): NavDirections =
      Action(R.id.action_global_pushHistory, listOf("referrer" to referrer))

    fun actionGlobalPushSettings(referrer: Referrer?): NavDirections =
      Action(R.id.action_global_pushSettings, listOf("referrer" to referrer))

    fun actionGlobalSearch(referrer: Referrer): NavDirections =
      Action(R.id.action_global_search, listOf("referrer" to referrer))

    /**
     * videoId is parsed with toLong, so "42" goes in as the Long 42 through putLong. Text that
     * isn't a whole number throws NumberFormatException when the direction is made, before any
     * navigation.
     */
    fun actionGlobalVideo(videoId: String): NavDirections =
      Action(R.id.action_global_video, listOf("videoId" to videoId.toLong()))

    /**
     * rationaleTextRes goes in through putInt, and the referrer goes in by its type.
     */
    fun actionGlobalLoginWall(rationaleTextRes: Int, referrer: Referrer): NavDirections =
      Action(R.id.action_global_loginWall, listOf("rationaleTextRes" to rationaleTextRes, "referrer" to referrer))

    fun actionGlobalLookup(url: String, theme: String? = null, title: String? = null): NavDirections =
      Action(R.id.action_global_lookup, listOf("url" to url, "theme" to theme, "title" to title))
  }
}
