/*
 * Supplies the Dagger bindings for the newsfeed screen around one NewsfeedFragment. The nested
 * Bindings module aliases the fragment as Fragment and MediaClickListener and declares optional
 * dependencies. The providers here build web switching, box click and onscreen handling, the ad
 * view cache and the view model factory. Only the ad view cache is scoped; every other provider
 * runs anew on each injection.
 */
package com.oblera.publishing.hermes.newsfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.oblera.follow.di.FollowLoginDialogModule
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.newsfeed.NewsfeedTransformer
import com.oblera.publishing.hermes.di.android.page.PageFragmentModule
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.flexbox.DefaultOnBoxClickedListener
import com.oblera.publishing.hermes.flexbox.FlexboxVideoAutoplayHandler
import com.oblera.publishing.hermes.fragment.FragmentContainerResolver
import com.oblera.publishing.hermes.newsfeed.adapter.follow.FollowFlowConverter
import com.oblera.publishing.hermes.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.newsfeed.follow.FollowFeedManager
import com.oblera.publishing.hermes.newsfeed.view.NewsfeedFragment
import com.oblera.publishing.hermes.newsfeed.viewmodel.NewsfeedMapper
import com.oblera.publishing.hermes.newsfeed.viewmodel.NewsfeedViewModel
import com.oblera.publishing.hermes.newsfeed.viewmodel.NewsfeedViewModelFactory
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.performance.PerformanceTool
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.VideoOverlayVisibilityManager
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.mappers.VideoBoxToMediaMapper
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.stickyloginwall.StickyLoginWallManager
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator
import com.oblera.publishing.hermes.ui.common.configuration.PageThemes
import com.oblera.publishing.hermes.ui.common.follow.FavoritesUiConfiguration
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.hermes.util.RefreshTrigger
import com.oblera.publishing.hermes.web.common.webswitch.AndroidSwitchToWeb
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler
import com.oblera.publishing.hermes.web.common.webswitch.SwitchToWeb
import com.oblera.publishing.library_common_dagger.AppSpecificResolvers
import com.oblera.publishing.library_common_dagger.FragmentScope

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import java.util.Optional

/**
 * Including Bindings puts the fragment aliases in this graph, which provideBoxOnscreenListener
 * needs for its Fragment and MediaClickListener arguments.
 */
@Module(includes = [NewsfeedFragmentModule.Bindings::class, PageFragmentModule::class, FollowLoginDialogModule::class])
object NewsfeedFragmentModule {

    @Provides
    fun provideSwitchToWeb(
        newsfeedFragment: NewsfeedFragment,
        directWebActionHandler: DirectWebActionHandler
    ): SwitchToWeb = AndroidSwitchToWeb(newsfeedFragment, directWebActionHandler)

    @Provides
    fun provideOnBoxClickedListener(router: Router): BoxItemResolver.OnBoxClickedListener {
        return DefaultOnBoxClickedListener(router)
    }

    /**
     * The view lifecycle scope is read at provision time, and getViewLifecycleOwner throws while
     * the fragment has no view, so this listener can only be injected between onCreateView and
     * onDestroyView; its coroutines are cancelled when the view is destroyed.
     */
    @Provides
    fun provideBoxOnscreenListener(
        mediaManager: MediaManager,
        mediaClickListener: MediaClickListener,
        miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
        playbackStateProvider: PlaybackStateProvider,
        fragment: Fragment
    ): BoxItemResolver.BoxOnscreenListener {
        return FlexboxVideoAutoplayHandler(
            mediaManager,
            mediaClickListener,
            miniPlayerVisibilityManager,
            playbackStateProvider,
            fragment.viewLifecycleOwner.lifecycleScope
        )
    }

    /**
     * FragmentScope keeps one cache per fragment component, shared by every consumer and tied to
     * the fragment's lifecycle rather than its view's.
     */
    @FragmentScope
    @Provides
    fun providesAdViewCacheContainer(fragment: NewsfeedFragment): AdViewCacheContainer {
        return AdViewCacheContainer(fragment.lifecycle)
    }

    /**
     * This is the fragment lifecycle, not the view lifecycle, so injected observers follow the
     * fragment from onCreate to onDestroy.
     */
    @Provides
    fun provideLifecycle(fragment: NewsfeedFragment): Lifecycle {
        return fragment.lifecycle
    }

    @Provides
    fun provideParcelableCollectionKeyConverter(): ParcelableCollectionKeyConverter {
        return ParcelableCollectionKeyConverter()
    }

    @Provides
    fun provideNewsfeedViewModelFactory(
        newsfeedController: NewsfeedController,
        authenticator: Authenticator,
        pageDetailsCreator: PageDetailsCreator,
        newsfeedMapper: NewsfeedMapper,
        componentFeatureResolver: ComponentFeatureResolver,
        refreshTrigger: RefreshTrigger,
        pageReadProgressCalculator: PageReadProgressCalculator,
        playbackStateProvider: PlaybackStateProvider,
        currentMediaProvider: CurrentMediaProvider,
        miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
        videoOverlayVisibilityManager: VideoOverlayVisibilityManager,
        castSessionAvailabilityProvider: CastSessionAvailabilityProvider,
        pageThemes: PageThemes,
        parcelableCollectionKeyConverter: ParcelableCollectionKeyConverter,
        followFlowConverter: FollowFlowConverter,
        followFeedManager: FollowFeedManager,
        mediaManager: MediaManager,
        videoBoxToMediaMapper: VideoBoxToMediaMapper,
        stickyLoginWallManager: Optional<StickyLoginWallManager>,
        freshFollow: Optional<@JvmSuppressWildcards FreshFollow>,
        favoritesUiConfiguration: FavoritesUiConfiguration
    ) = object : NewsfeedViewModelFactory {
        // modelClass is not consulted: each call builds a new NewsfeedViewModel and casts it
        // unchecked to T. Arguments are positional in the constructor's order, which differs from
        // this function's parameter order, and PerformanceTool is passed as the object itself.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NewsfeedViewModel(
                newsfeedController,
                authenticator,
                pageDetailsCreator,
                newsfeedMapper,
                componentFeatureResolver,
                refreshTrigger,
                pageReadProgressCalculator,
                pageThemes,
                parcelableCollectionKeyConverter,
                playbackStateProvider,
                currentMediaProvider,
                miniPlayerVisibilityManager,
                videoOverlayVisibilityManager,
                castSessionAvailabilityProvider,
                followFlowConverter,
                followFeedManager,
                mediaManager,
                videoBoxToMediaMapper,
                stickyLoginWallManager,
                PerformanceTool,
                freshFollow,
                favoritesUiConfiguration
            ) as T
        }
    }

    @Module
    abstract class Bindings {
        /**
         * Requests for Fragment or MediaClickListener receive this same NewsfeedFragment instead
         * of a new object.
         */
        @Binds
        abstract fun bindFragment(fragment: NewsfeedFragment): Fragment

        @Binds
        abstract fun bindMediaClickListener(fragment: NewsfeedFragment): MediaClickListener

        /**
         * Consumers can inject an Optional of this type, which stays empty unless another module
         * in the graph binds it.
         */
        @BindsOptionalOf
        abstract fun bindCustomArticleRenderers(): FragmentContainerResolver

        /**
         * The qualifier keeps this optional list apart from any unqualified List<ItemResolver>,
         * and the wildcard suppression makes the key List<ItemResolver>.
         */
        @AppSpecificResolvers
        @BindsOptionalOf
        abstract fun appSpecificResolvers(): List<@JvmSuppressWildcards ItemResolver>

        @BindsOptionalOf
        abstract fun bindStickyLoginWallManager(): StickyLoginWallManager
    }

    /**
     * An empty contribution declares the Set<NewsfeedTransformer> multibinding, so injecting the
     * set yields zero elements when no other module adds transformers.
     */
    @ElementsIntoSet
    @Provides
    fun provideEmptySetOfNewsfeedTransformers() = emptySet<NewsfeedTransformer>()
}
