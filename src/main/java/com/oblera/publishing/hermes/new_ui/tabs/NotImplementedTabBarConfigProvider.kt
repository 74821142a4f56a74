/*
 * Fallback TabBarConfigProvider whose two methods both throw IllegalStateException as soon as tab
 * bar content or a starting tab is requested.
 */
package com.oblera.publishing.hermes.new_ui.tabs

import com.oblera.publishing.hermes.core.section.model.TabBarItem

import io.reactivex.Observable

class NotImplementedTabBarConfigProvider : TabBarConfigProvider {
    override fun getTabBarContent(): Observable<List<TabBarItem>> =
        throw IllegalStateException("If you want to use tabs in the app, please create proper implementation of TabBarConfigProvider (see: SvdTabBarConfigProvider)")
    /**
     * Nothing still satisfies the declared StartingTabConfig return type, because Nothing is a
     * subtype of every type.
     */
    override fun getStartingTabConfig(): Nothing =
        throw IllegalStateException("If you want to use tabs in the app, please create proper implementation of TabBarConfigProvider (see: SvdTabBarConfigProvider)")
}
