package com.oblera.publishing.hermes.sa.di

import com.oblera.publishing.hermes.pulse.di.PulseSdkModule
import dagger.Module

/** The app's tracking: the Pulse SDK's environment and Android tracker. */
@Module(includes = [PulseSdkModule::class])
object SaTrackingModule
