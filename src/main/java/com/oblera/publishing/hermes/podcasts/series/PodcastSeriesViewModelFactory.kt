/*
 * Gives ViewModelProvider.Factory its own type and adds no members.
 */
package com.oblera.publishing.hermes.podcasts.series

import androidx.lifecycle.ViewModelProvider

interface PodcastSeriesViewModelFactory : ViewModelProvider.Factory
