package com.oblera.publishing.hermes.mini_player

import kotlinx.coroutines.flow.Flow

/**
 * Provides the background color of the mini player.
 */
public interface MiniPlayerBackgroundColorProvider {

    /**
     * Returns flow of background's color integer value.
     */
    public fun miniPlayerBackgroundColor(): Flow<Int>
}
