/*
 * Builds the navigation drawer menu from configuration flags and a list of sections, and turns
 * item clicks into navigation, logout or a stream of chosen sections. setupStaticElements clears
 * the menu, adds the enabled fixed entries and subscribes every entry of menuItemClicks, including
 * those taken from the header, to its action. setupDynamicSections then appends section items
 * whose ids are their list indexes, installs one selection listener that maps ids back to
 * sections, and re-checks the remembered or default item. lastSelectedItemId and defaultMenuItem
 * are shared by menu building, selection and the Bundle save and restore pair. Static setup must
 * run first, because it clears the whole menu.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView
import com.jakewharton.rxbinding3.view.clicks
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.configuration.BenefitsForSubscribers
import com.oblera.publishing.hermes.configuration.MenuConfiguration
import com.oblera.publishing.hermes.core.events.MenuItemClick
import com.oblera.publishing.hermes.core.section.model.SectionMenuItem
import com.oblera.publishing.hermes.core.section.model.SectionMenuList
import com.oblera.publishing.hermes.core.section.model.SectionMenuType
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.ui.common.extensions.tint
import com.oblera.publishing.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID

/**
 * Adds static and dynamic items to drawer and changes between them.
 * Does not control state of drawer itself - open, closed, locked, etc. 
 *
 */
class DrawerController(
    private val navigationView: NavigationView,
    private val context: AppCompatActivity,
    private val authenticator: Authenticator,
    private val menuConfiguration: MenuConfiguration,
    private val menuSelectabilityDecider: MenuSelectabilityDecider,
    navigationViewHeader: NavigationViewHeader,
    private val router: Router
) {
    /**
     * Carries section items picked in the drawer; subscribers of a PublishSubject see only clicks
     * made after they subscribe.
     */
    private val sectionItemClicksSubject: PublishSubject<SectionMenuItem> = PublishSubject.create()
    /**
     * Filled from the header at construction and by addStaticElements; LOGIN, LOGOUT and ACCOUNT
     * are never added in this class, so those entries can only come from the header's map.
     */
    private val menuItemClicks: MutableMap<Click, Observable<Unit>> = mutableMapOf()
    private val menuIconFactory = MenuIconFactory(context, menuConfiguration)

    /**
     * Item of the FRONT section, used as the fallback selection; reset whenever the menu is
     * cleared, since it would point at a removed item.
     */
    private var defaultMenuItem: MenuItem? = null
    /**
     * Id of the last selected item, which for section items is its index in the section list; null
     * means fall back to defaultMenuItem.
     */
    private var lastSelectedItemId: Int? = null

    enum class Click {
        LOGIN, LOGOUT, BOOKMARK, SETTINGS, ACCOUNT, READ_HISTORY, PUSH_HISTORY, BENEFITS_FOR_SUBSCRIBERS, PODCAST
    }

    init {
        // A null tint list lets item icons keep their own colours; static icons are tinted
        // explicitly in addIconMenuItem instead.
        navigationView.itemIconTintList = null
        menuItemClicks.putAll(navigationViewHeader.menuItemClicks)
    }

    fun setupStaticElements() {
        addStaticElements()
        setupClicksForStaticItems()
    }

    fun setupDynamicSections(sections: SectionMenuList) {
        (addDynamicElements(sections))
        setupClicksForDynamicItems(sections)
        selectLastItem()
    }

    private fun addStaticElements() {
        val menu: Menu = navigationView.menu
        // Clearing removes both static and previously added section items.
        menu.clear()
        defaultMenuItem = null

        if (menuConfiguration.podcastsEnabled) {
            // Podcasts get their own submenu titled by the group string, while the other static
            // entries go straight into the top-level menu.
            val podcastMenu = menu.addSubMenu(R.string.podcast_group)
            menuItemClicks[Click.PODCAST] = podcastMenu.addIconMenuItem(R.string.podcast, R.drawable.ic_medium_headphones).clicks()
        }
        if (menuConfiguration.drawerSettingsEnabled) {
            menuItemClicks[Click.SETTINGS] = menu.addIconMenuItem(R.string.settings, R.drawable.ic_settings_filled).clicks()
        }
        if (menuConfiguration.bookmarksEnabled) {
            menuItemClicks[Click.BOOKMARK] = menu.addIconMenuItem(R.string.bookmarks, R.drawable.ic_bookmark_on).clicks()
        }
        if (menuConfiguration.readHistoryEnabled) {
            menuItemClicks[Click.READ_HISTORY] = menu.addIconMenuItem(R.string.read_history, R.drawable.ic_history).clicks()
        }
        if (menuConfiguration.drawerPushHistoryEnabled) {
            menuItemClicks[Click.PUSH_HISTORY] = menu.addIconMenuItem(R.string.push_history, R.drawable.ic_notification).clicks()
        }
        // addStaticElements registers the BENEFITS_FOR_SUBSCRIBERS entry only for the Enabled
        // subtype, which is what the cast in its click handler relies on.
        if (menuConfiguration.benefitsForSubscribers is BenefitsForSubscribers.Enabled) {
            menuItemClicks[Click.BENEFITS_FOR_SUBSCRIBERS] = menu.addIconMenuItem(R.string.benefits_for_subscribers, R.drawable.ic_benefit).clicks()
        }
    }

    private fun addDynamicElements(sections: SectionMenuList) {
        // Stays null until the first SEPARATOR, so items before any separator go into the
        // top-level menu.
        var subMenu: SubMenu? = null
        // A separator takes the current group and increments it, so the items after it share a new
        // group. Example: [A, SEP, B] puts A in group 1 with id 0, the header in group 1, and B in
        // group 2 with id 2.
        var groupId = 1

        Logger.v(TAG, "Dynamic elements loaded. Populating menu with items:")

        sections.forEachIndexed { index, item ->
            Logger.v(TAG, item.toString())
            if (item.type == SectionMenuType.SEPARATOR) {
                // The header id is a random hash rather than the index, so a separator's index is
                // never used as an item id.
                val id = UUID.randomUUID().hashCode()
                subMenu = navigationView.menu.addSubMenu(groupId, id, index, item.title.uppercase())
                groupId++
            } else {
                // Id and order are both the index in sections, which setupClicksForDynamicItems
                // uses to look the section up again.
                var menuItem: MenuItem = subMenu?.add(groupId, index, index, item.title)
                        ?: navigationView.menu.add(groupId, index, index, item.title)

                item.icon?.let { it ->
                    menuIconFactory.create(it)?.let {
                        menuItem.icon = it
                    }
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // the span colours the whole title.
                item.customTextColor?.let {
                    menuItem.title = SpannableString(item.title).also { spannableString ->
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor(it)),
                            0,
                            spannableString.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                menuItem.isCheckable = menuSelectabilityDecider.getSelectabilityFor(item.type)

                // If several FRONT sections exist, the last one becomes the default.
                if (item.type == SectionMenuType.FRONT) {
                    defaultMenuItem = menuItem
                }
            }
        }
    }

    private fun setupClicksForStaticItems() {
        // One referrer instance is shared by every static item handler.
        val referrer = Referrer.FrontPage(trigger = "drawer")

        menuItemClicks.forEach { (clickType, observable) ->
            when (clickType) {
                Click.LOGIN -> observable.subscribe {
                    context.navigateWithDirections(NavGraphUiDirections.actionGlobalSpid(referrer))
                    Tracker.track(MenuItemClick.login)
                }
                Click.LOGOUT -> observable.subscribe {
                    logout()
                }
                Click.SETTINGS, Click.ACCOUNT -> observable.subscribe {
                    context.navigateWithDirections(NavGraphUiDirections.actionGlobalSettings(referrer))
                    Tracker.track(MenuItemClick.settings)
                }
                Click.BOOKMARK -> observable.subscribe {
                    context.navigateWithDirections(NavGraphUiDirections.actionGlobalBookmarks(referrer))
                    Tracker.track(MenuItemClick.bookmarks)
                }
                Click.READ_HISTORY -> observable.subscribe {
                    context.navigateWithDirections(NavGraphUiDirections.actionGlobalReadHistory(referrer))
                    Tracker.track(MenuItemClick.readHistory)
                }
                Click.PUSH_HISTORY -> observable.subscribe {
                    context.navigateWithDirections(NavGraphUiDirections.actionGlobalPushHistory(referrer))
                    Tracker.track(MenuItemClick.pushHistory)
                }
                Click.BENEFITS_FOR_SUBSCRIBERS -> observable.subscribe {
                    // Reads both URLs from the Enabled configuration at click time and passes them
                    // to the web destination.
                    val params = (menuConfiguration.benefitsForSubscribers as BenefitsForSubscribers.Enabled).run {
                        NavGraphUiDirections.actionGlobalWeb(benefitPageUrl, benefitCardUrl, false, referrer)
                    }
                    context.navigateWithDirections(params)
                    Tracker.track(MenuItemClick.benefits)
                }
                Click.PODCAST -> observable.subscribe {
                    // Podcasts are reached through the router by route name instead of nav graph
                    // directions.
                    router.navigateTo(context, "podcasts")
                    Tracker.track(MenuItemClick.podcast)
                }
            }
        }
    }

    /**
     * Shared by the static LOGOUT entry and by section items of type LOGOUT.
     */
    private fun logout() {
        authenticator.clearSession()
        Tracker.track(MenuItemClick.logout)
    }

    /**
     * Replaces any earlier listener. The clicked item's id indexes into sections, so clicking the
     * item with id 3 yields sections[3]. Returning true keeps the item shown as selected.
     */
    private fun setupClicksForDynamicItems(sections: SectionMenuList) = navigationView.setNavigationItemSelectedListener { menuItem ->
        lastSelectedItemId = menuItem.itemId
        val item = sections[menuItem.itemId]

        if (item.type == SectionMenuType.LOGOUT) {
            logout()
        } else {
            Logger.d(TAG, "Clicked ${menuItem.title}, found Section Item: $item")
            sectionItemClicksSubject.onNext(item)
        }
        true
    }

    /**
     * Forgets the remembered selection, then checks the FRONT item, or unchecks the current item
     * if no FRONT section was added.
     */
    fun selectDefault() {
        lastSelectedItemId = null
        defaultMenuItem?.let(navigationView::setCheckedItem) ?: deselectCheckedIfPresent()
    }

    private fun deselectCheckedIfPresent() {
        navigationView.checkedItem?.isChecked = false
    }

    /**
     * Runs after sections are rebuilt so that a selection made or restored earlier survives the
     * rebuild.
     */
    private fun selectLastItem() {
        if (lastSelectedItemId == null) {
            defaultMenuItem?.let(navigationView::setCheckedItem)
        } else {
            navigationView.setCheckedItem(lastSelectedItemId!!)
        }
    }

    /**
     * The string resource doubles as the item id, so static ids do not come from section indexes.
     */
    private fun Menu.addIconMenuItem(@StringRes stringId: Int, @DrawableRes iconId: Int): MenuItem =
        add(Menu.NONE, stringId, Menu.NONE, stringId).apply {
            icon = ContextCompat.getDrawable(navigationView.context, iconId)?.apply { tint(ContextCompat.getColor(navigationView.context, R.color.base_color_drawer_icon)) }
        }

    /**
     * Nothing is written when no item was selected, so on restore the key is absent and the
     * default applies.
     */
    fun onSaveInstanceState(outState: Bundle) {
        lastSelectedItemId?.let { outState.putInt(KEY_LAST_SELECTED_ITEM_ID, it) }
    }

    /**
     * Checks the item right away; selectLastItem checks it again once sections are rebuilt.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(KEY_LAST_SELECTED_ITEM_ID)) {
            lastSelectedItemId = savedInstanceState.getInt(KEY_LAST_SELECTED_ITEM_ID)
            navigationView.setCheckedItem(lastSelectedItemId!!)
        }
    }

    /**
     * doOnNext runs per subscriber, so each subscriber tracks each click once, on the thread that
     * called onNext, before delivery moves to the main thread.
     */
    fun sectionClick(): Observable<SectionMenuItem> {
        return sectionItemClicksSubject
                .doOnNext {
                    Tracker.track(
                        MenuItemClick(
                            MenuItemClick.Item.Section(
                                it.id,
                                it.title
                            )
                        )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private val TAG = DrawerController::class.java.simpleName

        /**
         * Bundle key under which lastSelectedItemId is saved and restored.
         */
        private const val KEY_LAST_SELECTED_ITEM_ID = "Hakunamatata"
    }
}
