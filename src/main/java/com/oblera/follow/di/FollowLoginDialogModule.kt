package com.oblera.follow.di

import android.content.Context
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import dagger.Module
import dagger.Provides

/** The follow buttons' login dialog, shown in the screen's activity. */
@Module
object FollowLoginDialogModule {
    @Provides
    fun provideFollowLoginDialogFactory(context: Context, loginClickListener: LoginClickListener): FollowLoginDialogFactory =
        FollowLoginDialogFactory(context, loginClickListener)
}
