package com.oblera.publishing.hermes.pulse.di

import javax.inject.Qualifier

/**
 * Marks the Pulse tracker that web pages in hybrid mode hand their events to.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewPulseTracker
