/*
 * Declares bindings without building anything: two set contributions and one optional slot, each
 * of which the graph resolves to its concrete binding.
 */
package com.oblera.publishing.hermes.playback.di

import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.playback.initialization.PlaybackInitializableElement
import com.oblera.publishing.hermes.playback.initialization.PlaybackInitializer
import com.oblera.publishing.hermes.playback.player.PlayerInitializer
import com.oblera.publishing.hermes.playback.tracking.MediaTrackingHandler
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.multibindings.IntoSet

/** Playback starts with the main window: [PlaybackInitializer] hands the player to each element, the media tracking among them. */
@Module
abstract class PlaybackInitializerModule {

    @Binds
    @IntoSet
    abstract fun bindPlaybackInitializer(playbackInitializer: PlaybackInitializer): ActivityElementInitializer

    /**
     * Consumers can inject an Optional of PlayerInitializer; it stays empty unless some module in
     * the graph binds that type, and this module binds none.
     */
    @BindsOptionalOf
    abstract fun optionalPlayerInitializer(): PlayerInitializer

    /**
     * Delegates to the MediaTrackingHandler binding, which PlaybackModule scopes as a singleton,
     * so this set holds the same handler that the media manager uses.
     */
    @Binds
    @IntoSet
    abstract fun bindMediaTrackingElement(mediaTrackingHandler: MediaTrackingHandler): PlaybackInitializableElement
}
