/*
 * Contract for supplying the tab bar items as an Observable and the tab a screen opens on.
 */
package com.oblera.publishing.hermes.new_ui.tabs

import com.oblera.publishing.hermes.core.section.model.TabBarItem
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey

import io.reactivex.Observable

interface TabBarConfigProvider {
    fun getTabBarContent(): Observable<List<TabBarItem>>
    fun getStartingTabConfig(): StartingTabConfig
    /**
     * Only selectedUrl may be null; a collectionKey must always be given.
     */
    data class StartingTabConfig(
        val selectedUrl: String?,
        val collectionKey: ParcelableCollectionKey,
    )
}
