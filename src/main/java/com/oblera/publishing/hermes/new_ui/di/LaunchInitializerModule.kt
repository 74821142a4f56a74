package com.oblera.publishing.hermes.new_ui.di

import android.content.Context
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.initialization.BoookmarkCountLaunchTracker
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.PushChannelInitializer
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The initializers that run when the app launches. The web authentication, push topics and
 * downvotes initializers join with their parts (auth, push, comments).
 */
@Module
object LaunchInitializerModule {

    @Provides
    @IntoSet
    fun providePushChannelInitializer(@ApplicationContext context: Context): ElementInitializer =
        PushChannelInitializer(context)

    @Provides
    @IntoSet
    fun provideBookmarkCountLaunchTracker(bookmarkRepository: BookmarkRepository, dispatcherProvider: DispatcherProvider): ElementInitializer =
        BoookmarkCountLaunchTracker(bookmarkRepository, dispatcherProvider)
}
