package com.oblera.publishing.hermes.newsfeedweb.di

import com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_NewsfeedWebFragment
import dagger.Module

/** Installs the front page as web, `newsfeed.NewsfeedWebFragment`, in the main activity. */
@Module(includes = [FragmentBuilder_NewsfeedWebFragment::class])
abstract class NewsfeedWebFragmentsModule
