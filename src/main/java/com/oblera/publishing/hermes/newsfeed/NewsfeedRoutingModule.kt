package com.oblera.publishing.hermes.newsfeed

import dagger.Module

/**
 * The newsfeed's routes in the app graph. It binds nothing of its own: the router's own `FrontpageRoute` opens the
 * front page, and a section's link opens through the look-up.
 */
@Module
abstract class NewsfeedRoutingModule
