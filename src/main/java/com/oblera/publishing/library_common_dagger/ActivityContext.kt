package com.oblera.publishing.library_common_dagger

import javax.inject.Qualifier

/**
 * Qualifies the Context of the current activity.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
