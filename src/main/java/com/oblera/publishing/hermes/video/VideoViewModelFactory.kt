package com.oblera.publishing.hermes.video

import androidx.lifecycle.ViewModelProvider

/** Builds the video screen's [VideoViewModel]. */
interface VideoViewModelFactory : ViewModelProvider.Factory
