/*
 * Models the toolbar's possible configurations as a closed set of immutable data classes under one
 * sealed interface, so a `when` over ToolbarScreenState can be exhaustive without an else branch.
 * Each variant carries either a plain title through TitleState or a TitleVariant through
 * TitleVariantState. The variants with a TitleVariant also implement BackgroundState. Extra fields
 * hold per-screen flags and data such as share visibility, bookmark state and comment counts.
 */
package com.oblera.publishing.hermes.toolbar

import com.oblera.publishing.hermes.toolbar.menu.item.FollowToolbarIconState
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState

sealed interface ToolbarScreenState {
  data class Web(
    override val titleVariant: TitleVariant.Web?,
    override val backgroundToolbarState: BackgroundToolbarState?,
    val showShare: Boolean,
    val url: String,
    val userMenuState: UserMenuState? = null,
    val isFrontpage: Boolean,
    val activeExperimentsIds: List<String> = emptyList(),
  ) : TitleVariantState, BackgroundState, ToolbarScreenState

  data class Menu(
    override val title: String,
  ) : TitleState, ToolbarScreenState

  /**
   * Konto, PodcastSimple and Simple accept a null title, while Menu, PushHistory, Search and
   * PodcastEpisode require one.
   */
  data class Konto(
    override val title: String?,
  ) : TitleState, ToolbarScreenState

  data class PushHistory(
    override val title: String,
  ) : TitleState, ToolbarScreenState

  data class Search(
    override val title: String,
    val query: String,
  ) : TitleState, ToolbarScreenState

  data class Newsfeed(
    override val titleVariant: TitleVariant.Collection?,
    override val backgroundToolbarState: BackgroundToolbarState?,
    val collectionKey: String,
    val followToolbarIconState: FollowToolbarIconState?,
    val shareVisible: Boolean,
    val userMenuState: UserMenuState? = null,
    val isFrontpage: Boolean,
  ) : TitleVariantState, BackgroundState, ToolbarScreenState

  /**
   * commentsCount is nullable and separate from commentsVisible, so a count and its visibility are
   * independent values.
   */
  data class Article(
    override val titleVariant: TitleVariant.Article?,
    override val backgroundToolbarState: BackgroundToolbarState?,
    val commentsCount: Int?,
    val commentsVisible: Boolean,
    val bookmarked: Boolean,
  ) : TitleVariantState, BackgroundState, ToolbarScreenState

  data class PodcastSimple(
    override val title: String?,
  ) : TitleState, ToolbarScreenState

  data class PodcastEpisode(
    override val title: String,
    val shareVisible: Boolean,
  ) : TitleState, ToolbarScreenState

  /**
   * Unlike Web, Newsfeed and Article, titleVariant here has the general TitleVariant type and
   * defaults to WebFront(), and every field has a default, so NewsfeedWeb() needs no arguments.
   */
  data class NewsfeedWeb(
    override val titleVariant: TitleVariant = TitleVariant.WebFront(),
    override val backgroundToolbarState: BackgroundToolbarState? = null,
    val userMenuState: UserMenuState? = null,
    val url: String? = null,
  ) : TitleVariantState,
    ToolbarScreenState,
    BackgroundState

  data class Simple(
    override val title: String?,
  ) : TitleState, ToolbarScreenState
}
