package com.oblera.publishing.hermes.ui.common.configuration

import com.oblera.publishing.hermes.configuration.page.PageThemes

/** Where the page themes come from. */
interface PageThemesConfigurationProvider {
    val pageThemes: PageThemes
}
