package com.oblera.publishing.library_common_dagger

import javax.inject.Qualifier

/**
 * Qualifies the item resolvers that an app adds to the shared ones.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppSpecificResolvers
