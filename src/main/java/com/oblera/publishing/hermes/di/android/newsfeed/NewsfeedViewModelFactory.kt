/*
 * Gives the newsfeed ViewModel factory a type of its own, so Dagger can bind and inject it by that
 * type.
 */
package com.oblera.publishing.hermes.di.android.newsfeed

import androidx.lifecycle.ViewModelProvider

interface NewsfeedViewModelFactory : ViewModelProvider.Factory
