/*
 * Gives ViewModelProvider.Factory its own type and adds no members.
 */
package com.oblera.publishing.hermes.podcasts.category

import androidx.lifecycle.ViewModelProvider

interface PodcastsCategoryViewModelFactory : ViewModelProvider.Factory
