package com.oblera.follow.di

import com.oblera.follow.addpopular.FollowAddPopularFragment
import com.oblera.follow.edit.FollowEditFragment
import com.oblera.follow.followdialog.FollowDialogFragment
import com.oblera.follow.settings.FollowSettingsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The follow dialog, in the main activity. */
@Module
abstract class FollowDialogFragmentBuilder {
    @ContributesAndroidInjector
    abstract fun followDialogFragment(): FollowDialogFragment
}

/** The follow screens: edit, settings and add popular topics, in the main activity. */
@Module
abstract class FollowEditDialogFragmentBuilder {
    @ContributesAndroidInjector
    abstract fun followEditFragment(): FollowEditFragment

    @ContributesAndroidInjector
    abstract fun followSettingsFragment(): FollowSettingsFragment

    @ContributesAndroidInjector
    abstract fun followAddPopularFragment(): FollowAddPopularFragment
}
