package com.oblera.publishing.hermes.feature.loginwall.di

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.loginwall.DefaultLoginWall
import com.oblera.publishing.hermes.loginwall.LoginWall
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import dagger.Module
import dagger.Provides

/** The login wall: every area that names one is for logged-in users. */
@Module
object LoginWallModule {
    @Provides
    fun provideLoginWall(authenticator: Authenticator): LoginWall = DefaultLoginWall(authenticator, LoginWallArea.entries.toSet())
}
