package com.oblera.publishing.hermes.podcasts.all

import androidx.lifecycle.ViewModelProvider

/**
 * Distinct factory type, so the module can provide this screen's ViewModelProvider.Factory.
 */
interface PodcastsPlaylistViewModelFactory : ViewModelProvider.Factory
