/*
 * Declares the factory types through which the options dialog gets its view model; Dagger
 * generates the assisted factory's implementation.
 */
package com.oblera.publishing.hermes.mega_player.options

import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

/** Makes the options dialog's view model for one episode. */
interface MegaPlayerOptionsViewModelFactory : ViewModelProvider.Factory

@AssistedFactory
interface MegaPlayerOptionsViewModelAssistedFactory {
    fun create(
        @Assisted("mediaId") mediaId: Long,
        @Assisted("provider") provider: String,
        @Assisted("streamUrl") streamUrl: String,
        @Assisted("articleId") articleId: String?,
        @Assisted("shareUrl") shareUrl: String?,
    ): MegaPlayerOptionsViewModel
}
