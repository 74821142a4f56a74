package com.oblera.publishing.hermes.mega_player

import androidx.lifecycle.ViewModelProvider

/** Makes the mega player's view model; [di.MegaPlayerModule] gives it. */
interface MegaPlayerViewModelFactory : ViewModelProvider.Factory
