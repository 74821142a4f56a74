package com.oblera.publishing.hermes.new_ui.di

import dagger.Module

/**
 * Injects the app's own services. None of the services in this tree is injected through it:
 * playback's services have their own builders.
 */
@Module
abstract class ServiceBuilder
