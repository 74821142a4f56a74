/*
 * Wires the video fragment's Dagger graph: a view model factory built from media, token, ad-URL
 * and stream-config dependencies, the two resolvers for related-video list items, and the
 * fragment's lifecycle. The fragment also serves as the related-video click listener, through the
 * nested Bindings module that the outer module includes.
 */
package com.oblera.publishing.hermes.di.android.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.hermes.core.ads.VastUrlProvider
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.controller.MediaController
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.video.RelatedVideoClickListener
import com.oblera.publishing.hermes.video.VideoFragment
import com.oblera.publishing.hermes.video.VideoViewModel
import com.oblera.publishing.hermes.video.VideoViewModelFactory
import com.oblera.publishing.hermes.video.adapter.RelatedVideoHeaderItemResolver
import com.oblera.publishing.hermes.video.adapter.RelatedVideoItemResolver
import com.oblera.publishing.stream.client.secure.Tokenizer

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [VideoFragmentModule.Bindings::class])
object VideoFragmentModule {

    @Provides
    fun provideVideoViewModelFactory(
        mediaController: MediaController,
        tokenizer: Tokenizer,
        vastUrlProvider: VastUrlProvider,
        streamConfig: StreamConfig,
    ): VideoViewModelFactory = object : VideoViewModelFactory {
        // Each call builds a new VideoViewModel whatever modelClass names, so this factory only
        // serves requests for VideoViewModel; the cast to T is unchecked.
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = VideoViewModel(
            mediaController = mediaController,
            vastUrlProvider = vastUrlProvider,
            tokenizer = tokenizer,
            streamConfig = streamConfig,
        ) as T
    }

    @Provides
    fun provideRelatedVideoItemResolver(
        imageLoader: ImageLoader,
        relatedVideoClickListener: RelatedVideoClickListener,
    ): RelatedVideoItemResolver {
        return RelatedVideoItemResolver(imageLoader, relatedVideoClickListener)
    }

    @Provides
    fun provideRelatedVideoHeaderItemResolver(): RelatedVideoHeaderItemResolver {
        return RelatedVideoHeaderItemResolver()
    }

    /**
     * Puts both resolvers into one list of ItemResolver, with the related-video item resolver
     * first and the header resolver second.
     */
    @Provides
    fun provideItemResolvers(
        relatedVideoItemResolver: RelatedVideoItemResolver,
        relatedVideoHeaderItemResolver: RelatedVideoHeaderItemResolver,
    ): List<ItemResolver> {
        return listOf(
            relatedVideoItemResolver,
            relatedVideoHeaderItemResolver,
        )
    }

    /**
     * Hands out the fragment's own lifecycle, so anything injected with a Lifecycle here follows
     * the VideoFragment rather than its host activity.
     */
    @Provides
    fun provideLifecycle(fragment: VideoFragment): Lifecycle {
        return fragment.lifecycle
    }

    @Module
    abstract class Bindings {
        /**
         * Dagger reuses the injected VideoFragment instance as the RelatedVideoClickListener, so
         * VideoFragment has to implement that interface.
         */
        @Binds
        abstract fun bindRelatedVideoClickListener(
            fragment: VideoFragment,
        ): RelatedVideoClickListener
    }
}
