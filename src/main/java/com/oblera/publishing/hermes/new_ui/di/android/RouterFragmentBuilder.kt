package com.oblera.publishing.hermes.new_ui.di.android

import com.oblera.publishing.hermes.new_ui.di.RouterModule
import dagger.Module

/** What the main activity's screens need to open links through the router. */
@Module(includes = [RouterModule::class])
abstract class RouterFragmentBuilder
