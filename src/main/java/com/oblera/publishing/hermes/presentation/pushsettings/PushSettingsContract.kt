/*
 * Declares the push settings view, which renders PushSettingsViewState, and its presenter.
 */
package com.oblera.publishing.hermes.presentation.pushsettings

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.pushsettings.model.PushSettingsViewState

interface PushSettingsContract {

    interface View : BaseView<PushSettingsViewState>

    interface Presenter : BaseContract.Presenter<View, PushSettingsViewState> {

        /**
         * Changes the subscribed flag of the one stored topic whose id matches, without syncing.
         */
        fun updateLocalTopic(topicId :String, subscribed : Boolean)
        /**
         * Starts a sync of push topics through the repository.
         */
        fun synchronizeTopics()
    }
}
