package com.oblera.publishing.hermes.feature.loginwall.di

import com.oblera.publishing.hermes.login.LoginWallDialog
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The login wall dialog, in the main activity. */
@Module
abstract class LoginWallFragmentBuilder {
    @ContributesAndroidInjector
    abstract fun loginWallDialog(): LoginWallDialog
}
