package com.oblera.publishing.hermes.newsfeed.viewmodel

import androidx.lifecycle.ViewModelProvider

/**
 * Builds the fragment's [NewsfeedViewModel].
 */
interface NewsfeedViewModelFactory : ViewModelProvider.Factory
