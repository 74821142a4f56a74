package com.oblera.publishing.hermes.di.android.adapter.flexbox

import javax.inject.Qualifier

/**
 * Marks the Flexboxer that renders theme symbols in its markup (see ThemedFlexboxModule).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ThemedFlexboxer
