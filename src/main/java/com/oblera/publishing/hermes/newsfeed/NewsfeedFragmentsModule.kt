package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.di.android.newsfeed.NewsfeedFragmentBuilder
import dagger.Module

/**
 * The newsfeed's screens in the main activity: the feed fragment's injector.
 */
@Module(includes = [NewsfeedFragmentBuilder::class])
abstract class NewsfeedFragmentsModule
