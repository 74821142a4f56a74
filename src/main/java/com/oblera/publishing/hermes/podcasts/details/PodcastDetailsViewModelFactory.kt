package com.oblera.publishing.hermes.podcasts.details

import androidx.lifecycle.ViewModelProvider

/**
 * Gives the details view model factory its own injectable type, separate from other factories.
 */
interface PodcastDetailsViewModelFactory: ViewModelProvider.Factory
