package com.oblera.publishing.hermes.new_ui.di

import dagger.Module

/**
 * The push notifications' bindings. The brand's handler of outside pushes comes from SaAppModule,
 * and the receiver of the notifications' actions is started by the system, so nothing in this
 * tree is bound here.
 */
@Module
object PushNotificationsModule
