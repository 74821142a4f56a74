package com.oblera.publishing.hermes.advertising.configuration.provider

import javax.inject.Qualifier

/** The platform's own banner configuration, which a brand's configuration can build on. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseAdConfigurationProvider
