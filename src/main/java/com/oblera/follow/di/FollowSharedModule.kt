package com.oblera.follow.di

import com.oblera.follow.FollowConfiguration
import com.oblera.follow.local.FollowLocalDataStore
import com.oblera.follow.local.FollowLocalStore
import com.oblera.follow.web.FollowWebViewCallback
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module

/** The follow store and what a brand may bind: its own configuration, a web page's callback. */
@Module(includes = [FollowInitializerModule::class, FollowCleanUpModule::class])
abstract class FollowSharedModule {
    @Binds
    abstract fun bindFollowLocalStore(store: FollowLocalDataStore): FollowLocalStore

    @BindsOptionalOf
    abstract fun customFollowConfiguration(): FollowConfiguration

    @BindsOptionalOf
    abstract fun followWebViewCallback(): FollowWebViewCallback
}
