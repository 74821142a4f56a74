package com.oblera.publishing.hermes.cogwheel.di

import javax.inject.Qualifier

/** The name of the company that shows the ads, as the cogwheel dialog names it. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CompanyName
