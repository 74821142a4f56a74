/*
 * Lets dagger.android build an injector for the notification channel state receiver from the
 * abstract declaration below.
 */
package com.oblera.publishing.hermes.new_ui.di

import com.oblera.publishing.hermes.push.NotificationChannelStateChangedBroadcastReceiver
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** Injects the app's broadcast receivers that Dagger serves. */
@Module
abstract class BroadcastReceiverBuilder {

    /**
     * Dagger reads this declaration without calling it; the return type names the receiver to
     * inject.
     */
    @ContributesAndroidInjector
    abstract fun notificationChannelStateChangedBroadcastReceiver(): NotificationChannelStateChangedBroadcastReceiver
}
