/*
 * Registers BookmarksFragment for dagger-android injection, with a per-fragment module that builds
 * its view-model factory and exposes its lifecycle. Two optional bindings let the brand theme and
 * the login wall be absent: an injection point asking for Optional then gets an empty value
 * instead of failing the graph.
 */
package com.oblera.publishing.hermes.bookmarks.di

import androidx.lifecycle.Lifecycle
import com.oblera.publishing.hermes.bookmarks.BookmarksFragment
import com.oblera.publishing.hermes.bookmarks.BookmarksViewModelFactory
import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig
import com.oblera.publishing.hermes.bookmarks.ui.BookmarksThemeConfig
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.loginwall.LoginWall
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
abstract class BookmarksFragmentsModule {
    /**
     * Gives the fragment its own subcomponent, whose bindings are available only while injecting
     * it.
     */
    @ContributesAndroidInjector(modules = [BookmarksFragmentModule::class])
    abstract fun bookmarksFragment(): BookmarksFragment

    /** A brand's theme for the list, when it binds one. */
    @BindsOptionalOf
    abstract fun bookmarksThemeConfig(): BookmarksThemeConfig

    /** The app's login wall, when one is bound; without it no screen is walled. */
    @BindsOptionalOf
    abstract fun loginWall(): LoginWall
}

@Module
class BookmarksFragmentModule {
    /**
     * A new factory on each injection, wired from the shared repository and config.
     */
    @Provides
    fun provideBookmarksViewModelFactory(
        bookmarkRepository: BookmarkRepository,
        bookmarksConfig: BookmarksConfig,
    ): BookmarksViewModelFactory = BookmarksViewModelFactory(bookmarkRepository, bookmarksConfig)

    /**
     * Dependencies in this subcomponent that need a Lifecycle get the fragment's.
     */
    @Provides
    fun provideLifecycle(fragment: BookmarksFragment): Lifecycle = fragment.lifecycle
}
