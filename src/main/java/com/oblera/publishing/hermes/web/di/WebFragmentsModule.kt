package com.oblera.publishing.hermes.web.di

import com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_WebFragment
import dagger.Module

/** Installs the web page's screen, WebFragment, in the main activity. */
@Module(includes = [FragmentBuilder_WebFragment::class])
abstract class WebFragmentsModule
