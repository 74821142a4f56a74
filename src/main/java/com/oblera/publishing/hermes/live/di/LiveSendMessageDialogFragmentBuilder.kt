package com.oblera.publishing.hermes.live.di

import com.oblera.publishing.hermes.live.fragment.LiveFragment
import com.oblera.publishing.hermes.live.ui.send.SendMessageDialogFragment
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import dagger.BindsOptionalOf
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The live screens in the main activity: the live feed and the send-message dialog. */
@Module
abstract class LiveSendMessageDialogFragmentBuilder {
    @ContributesAndroidInjector
    abstract fun liveFragment(): LiveFragment

    @ContributesAndroidInjector
    abstract fun sendMessageDialogFragment(): SendMessageDialogFragment

    /** A brand's live theme, where it has one. */
    @BindsOptionalOf
    abstract fun liveThemeConfig(): LiveThemeConfig
}
