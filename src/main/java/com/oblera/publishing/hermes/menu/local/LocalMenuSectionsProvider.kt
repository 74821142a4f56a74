package com.oblera.publishing.hermes.menu.local

import com.oblera.publishing.hermes.menu.model.MenuSections

/** A menu that the app holds itself; null lets the menu come from the news API. */
fun interface LocalMenuSectionsProvider {
    fun provideMenuSections(): MenuSections?
}
