/*
 * Turns each ToolbarScreenState into an ordered list of toolbar menu items, and handles clicks on
 * standard items by routing, starting login, or tracking. compose branches on the screen type and
 * reads showPodcastToolbarIcon from the configuration on every call, so a changed flag shows up on
 * the next compose. handleMenuClickEvent matches the single-instance items by identity and
 * ProfileMenuItem by type. For a profile click, the user's menu state decides whether to start
 * login, track only, or track and navigate. Any other standard item is ignored here.
 */
package com.oblera.publishing.hermes.toolbar.menu

import android.content.Context
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Article
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Konto
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Menu
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Newsfeed
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.NewsfeedWeb
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.PodcastEpisode
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.PodcastSimple
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Search
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Simple
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState.Web
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.toolbar.menu.item.CommentsMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.LoginMenuItemsConfigProvider
import com.oblera.publishing.hermes.toolbar.menu.item.ProfileMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.ShareMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState.Anonymous
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState.NonSubscriber
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState.Subscriber
import com.oblera.publishing.hermes.toolbar.menu.item.handleKontoMenuItemClick
import com.oblera.publishing.hermes.toolbar.menu.item.handleProfileLoginClick
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ToolbarProfileEvent
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler

/**
 * The Hermes menu composer uses a variety of dependencies (config providers, tracking, routing) to build the menu
 * and handle its clicks
 */
class HermesMenuComposer(
    private val context: Context,
    private val toolbarConfigurationProvider: ToolbarConfigurationProvider,
    private val loginMenuItemsConfigProvider: LoginMenuItemsConfigProvider,
    private val directActionHandler: DirectActionHandler,
    private val router: Router,
) : MenuComposer {
    /**
     * The when is the returned expression and has no else branch, so it must cover every
     * ToolbarScreenState; a new state will not compile until it gets a branch here.
     */
    override fun compose(toolbarScreenState: ToolbarScreenState): List<ToolbarMenuItem> {
        return when (toolbarScreenState) {
            is Newsfeed -> {
                // Newsfeed order is search, then the optional podcast item, then share. Share is
                // always added and takes the state's shareVisible flag, so it stays in the list
                // even when hidden.
                buildList {
                    add(SearchNavigatorMenuItem)
                    if (toolbarConfigurationProvider.toolbarConfiguration.showPodcastToolbarIcon) {
                        add(PodcastMenuItem)
                    }
                    add(ShareMenuItem(toolbarScreenState.shareVisible))
                }
            }

            is NewsfeedWeb -> {
                // Same as Newsfeed but with no share item at all.
                buildList {
                    add(SearchNavigatorMenuItem)
                    if (toolbarConfigurationProvider.toolbarConfiguration.showPodcastToolbarIcon) {
                        add(PodcastMenuItem)
                    }
                }
            }

            is Article -> {
                // A null commentsCount yields a non-clickable comments item showing 0. Example: a
                // commentsCount of 12 gives a clickable item with 12.
                if (toolbarScreenState.commentsCount != null) {
                    buildList {
                        add(
                            CommentsMenuItem(
                                numberOfComments = toolbarScreenState.commentsCount,
                                isClickable = true,
                            ),
                        )
                        // Article screens always get a visible share item, whatever the comment
                        // count.
                        add(ShareMenuItem(visible = true))
                    }
                } else {
                    buildList {
                        add(CommentsMenuItem(numberOfComments = 0, isClickable = false))
                        add(ShareMenuItem(visible = true))
                    }
                }
            }

            is Web -> {
                // Web screens get no search item. The share item follows the state's showShare
                // flag.
                buildList {
                    if (toolbarConfigurationProvider.toolbarConfiguration.showPodcastToolbarIcon) {
                        add(PodcastMenuItem)
                    }
                    add(ShareMenuItem(toolbarScreenState.showShare))
                }
            }

            is Simple, is Konto, is Menu, is PodcastSimple ->
                buildList {
                }

            is Search ->
                buildList {
                    // Carries the current query so the search item can show it.
                    add(
                        SearchQueryMenuItem(query = toolbarScreenState.query),
                    )
                }

            is ToolbarScreenState.PushHistory ->
                buildList {
                    // Push history screens show only the push settings entry.
                    add(PushSettingsMenuItem)
                }

            is PodcastEpisode ->
                buildList {
                    // Podcast episodes show only share, with its visibility taken from the state.
                    add(
                        ShareMenuItem(toolbarScreenState.shareVisible),
                    )
                }
        }
    }

    /**
     * Only Standard items arrive here. Share, comments, search query and any other item fall into
     * the empty else branch and trigger nothing from this method.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        when (toolbarMenuItem) {
            KontoMenuItem -> {
                // Konto clicks are passed on to a shared helper, which gets the router and the
                // context.
                handleKontoMenuItemClick(router, context)
            }

            PodcastMenuItem -> {
                // Route names are plain strings handed to the router, together with the activity
                // context.
                router.navigateTo(context, "podcasts")
            }

            SearchNavigatorMenuItem -> {
                router.navigateTo(context, "search")
            }

            PushSettingsMenuItem -> {
                // Unlike the other routes, this one takes two path parts and an extra boolean
                // argument.
                router.navigateTo(context, "settings", "push", true)
            }

            is ProfileMenuItem -> {
                // The user's state is stored on the clicked item, so the action depends on the
                // state captured when the menu was built.
                when (toolbarMenuItem.userMenuState) {
                    Anonymous -> {
                        // Anonymous users go to login through the DirectActionHandler, and no
                        // event is tracked here.
                        handleProfileLoginClick(directActionHandler)
                    }

                    is NonSubscriber -> {
                        // Non-subscribers only produce a tracking event; no navigation happens.
                        Tracker.track(ToolbarProfileEvent.ProfileOpenSettings)
                    }

                    is Subscriber ->
                        loginMenuItemsConfigProvider.loginMenuItemsConfig?.let {
                            // If loginMenuItemsConfig is null, a subscriber click does nothing,
                            // not even tracking. Otherwise the event is tracked before navigating
                            // to subscriberDestination.
                            Tracker.track(ToolbarProfileEvent.ProfileOpenPlusPage)
                            router.navigateTo(context, NavigationData(it.subscriberDestination))
                        }
                }
            }
            else -> {
            }
        }
    }
}
