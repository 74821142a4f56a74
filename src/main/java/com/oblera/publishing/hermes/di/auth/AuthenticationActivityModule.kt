package com.oblera.publishing.hermes.di.auth

import android.content.Context
import com.oblera.account.AccountService
import com.oblera.publishing.hermes.authentication.SpidAuthenticationFragment
import com.oblera.publishing.hermes.new_ui.di.android.FragmentBuilder_MyPageFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/** The main activity's login screen and the account service it follows, and the account's My Page. */
@Module(includes = [FragmentBuilder_MyPageFragment::class])
abstract class AuthenticationActivityModule {
    @ContributesAndroidInjector
    abstract fun spidAuthenticationFragment(): SpidAuthenticationFragment

    companion object {
        @Provides
        fun provideAccountService(context: Context): AccountService = AccountService(context)
    }
}
