/*
 * Gives ViewModelProvider.Factory its own type and adds no members.
 */
package com.oblera.publishing.hermes.podcasts.episode

import androidx.lifecycle.ViewModelProvider

interface PodcastEpisodeViewModelFactory : ViewModelProvider.Factory
