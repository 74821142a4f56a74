package com.oblera.di

import com.oblera.gallery.GalleryDialogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** Injects the gallery dialog, which a web page's images open too. */
@Module(includes = [GalleryNavigationModule::class])
abstract class GalleryFragmentBuilder {
    @ContributesAndroidInjector
    abstract fun galleryDialogFragment(): GalleryDialogFragment
}
