package com.oblera.publishing.hermes.di.auth

import android.content.Context
import com.oblera.account.AccountService
import com.oblera.publishing.hermes.authentication.SpidAuthenticationFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/** The main activity's login screen and the account service it follows. */
@Module
abstract class AuthenticationActivityModule {
    @ContributesAndroidInjector
    abstract fun spidAuthenticationFragment(): SpidAuthenticationFragment

    companion object {
        @Provides
        fun provideAccountService(context: Context): AccountService = AccountService(context)
    }
}
