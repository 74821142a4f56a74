/*
 * Ties the podcasts list view and presenter contracts to PodcastsState as their shared state type.
 */
package com.oblera.publishing.hermes.podcasts.list

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView

interface PodcastsContract {

    interface View : BaseView<PodcastsState>

    interface Presenter : BaseContract.Presenter<View, PodcastsState>
}
