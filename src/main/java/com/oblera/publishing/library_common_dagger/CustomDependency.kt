package com.oblera.publishing.library_common_dagger

import javax.inject.Qualifier

/**
 * Qualifies the optional bindings that an app may supply to customise a shared feature.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomDependency
