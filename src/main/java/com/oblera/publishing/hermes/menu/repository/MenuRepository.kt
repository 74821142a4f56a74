/*
 * Builds the drawer's section list from menu data, taking the locally provided MenuSections when
 * there is one and falling back to the remote menu from IrisApi only when the local provider
 * returns null. sections() walks the resulting entry tree depth-first through addWithItems, so
 * each linked entry comes before the entries nested under it.
 */
package com.oblera.publishing.hermes.menu.repository

import com.oblera.publishing.hermes.core.section.model.SectionMenuItem
import com.oblera.publishing.hermes.core.section.model.SectionMenuList
import com.oblera.publishing.hermes.core.section.model.SectionMenuType
import com.oblera.publishing.hermes.core.section.repository.SectionRepository
import com.oblera.publishing.hermes.menu.local.LocalMenuSectionsProvider
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.model.MenuSections
import com.oblera.publishing.iris.IrisApi

class MenuRepository(
    private val irisApi: IrisApi,
    private val localMenuSectionsProvider: LocalMenuSectionsProvider
) : SectionRepository {

    /**
     * The remote call is made only when the local provider yields null, so local sections replace
     * the remote menu entirely rather than merging with it.
     */
    suspend fun fetchMenuSections(): MenuSections {
        return localMenuSectionsProvider
            .provideMenuSections() ?: MenuSections(irisApi.menu())
    }

    /**
     * The drawer's sections: each menu entry that links somewhere, followed by the entries of its
     * group. A grouped entry (the A-Z index, which repeats the others) is left out.
     */
    override suspend fun sections(): SectionMenuList =
        SectionMenuList().apply { fetchMenuSections().sections.forEach { addWithItems(it) } }

    private fun SectionMenuList.addWithItems(item: MenuItem) {
        // Returning here skips the whole subtree of a grouped entry, not only the entry itself.
        if (item.grouped) return
        // An entry without a navigation URL still contributes its children below; a missing id or
        // type becomes an empty string first.
        if (item.navigationUrl != null) add(
            SectionMenuItem(
                id = item.id.orEmpty(),
                title = item.title,
                url = item.navigationUrl,
                type = SectionMenuType.parseSafe(item.type.orEmpty()),
                icon = item.iconKey,
            )
        )
        item.items.forEach { addWithItems(it) }
    }
}
