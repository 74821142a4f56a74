package com.oblera.publishing.hermes.mini_player.config

/** How a brand's mini player looks: whether it offers the Cast button. */
data class MiniPlayerConfig(
    val isCastButtonEnabled: Boolean = true,
)
