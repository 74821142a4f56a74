package com.oblera.publishing.hermes.menu.di

import javax.inject.Qualifier

/** A brand's own menu sections, which [MenuFragmentModule] prefers over the news API's menu. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomMenuSections
