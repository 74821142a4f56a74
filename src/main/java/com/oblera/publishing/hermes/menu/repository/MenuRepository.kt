package com.oblera.publishing.hermes.menu.repository

import com.oblera.publishing.hermes.menu.local.LocalMenuSectionsProvider
import com.oblera.publishing.hermes.menu.model.MenuSections
import com.oblera.publishing.iris.IrisApi

class MenuRepository(
    private val irisApi: IrisApi,
    private val localMenuSectionsProvider: LocalMenuSectionsProvider
) {

    /**
     * The remote menu is requested only when the local provider returns null; any local result
     * wins.
     */
    suspend fun fetchMenuSections(): MenuSections {
        return localMenuSectionsProvider
            .provideMenuSections() ?: MenuSections(irisApi.menu())
    }
}
