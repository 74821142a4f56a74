/*
 * Gives ViewModelProvider.Factory its own type and adds no members.
 */
package com.oblera.publishing.hermes.podcasts.section

import androidx.lifecycle.ViewModelProvider

interface PodcastsSectionViewModelFactory : ViewModelProvider.Factory
