/*
 * Builds VideoViewModel instances for the ViewModel machinery. The constructor receives sixteen
 * collaborators through javax.inject and keeps them as private fields. create passes each of them
 * by name into a fresh VideoViewModel, so every view model from one factory instance gets the same
 * collaborator references. The factory changes no state between calls, and the order of create
 * calls does not matter.
 */
package com.oblera.publishing.hermes.video.di

import androidx.lifecycle.ViewModel

import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.ads.CanDisplayPauseAdProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.ads.ImaAdsVisibilityStatusProvider
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.controller.MediaController
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextFlowProvider
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator
import com.oblera.publishing.hermes.playback.upcoming.UpcomingVideoRefresher
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.hermes.video.VideoViewModel
import com.oblera.publishing.hermes.video.VideoViewModelFactory
import com.oblera.publishing.hermes.video.mapper.MediaToVideoDetailsUiStateMapper
import javax.inject.Inject

/**
 * Each constructor parameter is forwarded unchanged by create under the same name, so a new
 * VideoViewModel dependency has to be added both here and in the create call below.
 */
class VideoViewModelFactoryImpl @Inject constructor(
    private val mediaController: MediaController,
    private val adHidingRequests: AdHidingRequests,
    private val pipController: PipController,
    private val authenticator: Authenticator,
    private val playbackStateProvider: PlaybackStateProvider,
    private val adEventProvider: AdEventProvider,
    private val videoPlayNextController: VideoPlayNextFlowProvider,
    private val videoDetailsUiStateCreator: MediaToVideoDetailsUiStateMapper,
    private val upcomingVideoRefresher: UpcomingVideoRefresher,
    private val canDisplayPauseAdProvider: CanDisplayPauseAdProvider,
    private val imaAdsVisibilityStatusProvider: ImaAdsVisibilityStatusProvider,
    private val mediaManager: MediaManager,
    private val currentMediaProvider: CurrentMediaProvider,
    private val loginClickListener: LoginClickListener,
    private val mediaReminder: MediaReminder,
    private val mediaReminderTextsCreator: MediaReminderTextsCreator
) : VideoViewModelFactory {

    /**
     * modelClass is never read, so every call returns a new VideoViewModel. The cast to T is
     * unchecked because of type erasure. If a caller asks for a different ViewModel class, the
     * mismatch does not fail here. It shows up as a ClassCastException where the result is first
     * used as that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VideoViewModel(
            mediaController = mediaController,
            adHidingRequests = adHidingRequests,
            pipController = pipController,
            authenticator = authenticator,
            playbackStateProvider = playbackStateProvider,
            adEventProvider = adEventProvider,
            videoPlayNextController = videoPlayNextController,
            videoDetailsUiStateCreator = videoDetailsUiStateCreator,
            upcomingVideoRefresher = upcomingVideoRefresher,
            canDisplayPauseAdProvider = canDisplayPauseAdProvider,
            imaAdsVisibilityStatusProvider = imaAdsVisibilityStatusProvider,
            mediaManager = mediaManager,
            currentMediaProvider = currentMediaProvider,
            loginClickListener = loginClickListener,
            mediaReminder = mediaReminder,
            mediaReminderTextsCreator = mediaReminderTextsCreator
        ) as T
}
