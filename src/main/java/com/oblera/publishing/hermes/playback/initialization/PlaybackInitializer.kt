/*
 * Sets up playback on the UI dispatcher. It first runs the optional player initializer, then gets
 * the player from the factory and hands it to every injected element. Success or failure comes
 * back as a Boolean, and any exception is logged rather than thrown.
 */
package com.oblera.publishing.hermes.playback.initialization

import com.google.common.base.Optional
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.playback.player.PlayerFactory
import com.oblera.publishing.hermes.playback.player.PlayerInitializer
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.withContext

class PlaybackInitializer @Inject constructor(
    private val playerInitializer: Optional<PlayerInitializer>,
    private val elements: Set<@JvmSuppressWildcards PlaybackInitializableElement>,
    private val playerFactory: PlayerFactory,
    private val dispatcherProvider: DispatcherProvider,
) : ActivityElementInitializer() {
    override suspend fun doInitialize(): Boolean {
        return try {
            withContext(dispatcherProvider.ui) {
                // When no initializer is bound, the factory is asked for the player without one.
                if (playerInitializer.isPresent) {
                    playerInitializer.get().initPlayer()
                }
                val player = playerFactory.getPlayer()
                elements.forEach { element -> element.init(player) }
                player
            }
            Logger.i(TAG) { "Playback initialized with playerInitializer $playerInitializer and $elements" }
            true
        } catch (exception: Exception) {
            Logger.e(TAG, exception) { "Unable to initialize playback!" }
            false
        }
    }

    companion object {
        private const val TAG = "PlaybackInitializer"
    }
}
