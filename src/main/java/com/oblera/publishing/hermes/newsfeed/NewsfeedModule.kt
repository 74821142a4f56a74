package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.di.android.controller.ControllerModule
import dagger.Module

/**
 * The newsfeed's application-wide bindings: the controllers the feeds read their content through.
 */
@Module(includes = [ControllerModule::class])
abstract class NewsfeedModule
