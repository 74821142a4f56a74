package com.oblera.publishing.hermes.video.di

import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.cogwheel.FragmentCogwheelClickListener
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.hermes.ui.common.login.PodcastLoginClickListener
import com.oblera.publishing.hermes.video.VideoFragment
import com.oblera.publishing.hermes.video.VideoViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/** The video screen in the main activity: its fragment's injector. */
@Module
abstract class VideoFragmentsModule {
    @ContributesAndroidInjector(modules = [VideoScreenModule::class])
    abstract fun videoFragment(): VideoFragment
}

/** The video screen's own pieces: its view model factory, and the listeners that act from its fragment. */
@Module(includes = [VideoScreenModule.Bindings::class])
object VideoScreenModule {

    /** A companion ad's cogwheel opens its menu over the video screen. */
    @Provides
    fun provideCogwheelClickListener(fragment: VideoFragment): CogwheelClickListener =
        FragmentCogwheelClickListener(fragment.childFragmentManager)

    @Module
    internal interface Bindings {
        @Binds
        fun bindVideoViewModelFactory(factory: VideoViewModelFactoryImpl): VideoViewModelFactory

        @Binds
        fun bindLoginClickListener(listener: PodcastLoginClickListener): LoginClickListener
    }
}
