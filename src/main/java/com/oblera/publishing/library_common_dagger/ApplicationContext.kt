package com.oblera.publishing.library_common_dagger

import javax.inject.Qualifier

/**
 * Qualifies the application Context.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
