package com.oblera.publishing.hermes.sa.di

import dagger.Module

/**
 * SA's typography in the main activity. It binds nothing of its own: the feed's and the articles' typography is
 * `SaConfiguration`'s, which `UiModule` gives the app graph.
 */
@Module
abstract class SaTypographyModule
