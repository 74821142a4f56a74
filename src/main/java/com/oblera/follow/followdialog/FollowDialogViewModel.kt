/*
 * Holds the state for a follow dialog. It decodes a JSON payload of one or more followed entries
 * when it is built, and works out the dialog's config from that payload each time the config is
 * read. It offers two actions, changing notification importance or unfollowing, and each applies
 * to every entry in the payload. For each entry, an action calls the repository, records a
 * tracking event and tells the optional web view callback. When all entries are done, it publishes
 * the finished action through a state flow.
 */
package com.oblera.follow.followdialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.follow.FollowContext
import com.oblera.follow.toFollowedItem
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.toFollowTrackingInfo
import com.oblera.follow.repository.FollowRepository
import com.oblera.follow.repository.FollowServiceResult
import com.oblera.follow.web.FollowWebViewCallback
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.FollowButtonClickEvent
import com.oblera.publishing.hermes.tracking.model.FollowIntent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class FollowDialogViewModel @AssistedInject constructor(
    @Assisted("followItem") private val followItemJson: String,
    json: Json,
    private val followRepository: FollowRepository,
    private val followConfigProvider: FollowDialogConfigProvider,
    private val followWebViewCallback: Optional<FollowWebViewCallback>
) : ViewModel() {

    /**
     * The payload is decoded in the constructor, so JSON that does not match FollowDialogData
     * throws while the view model is being created.
     */
    private val followedItem: FollowDialogData = json.decodeFromString(followItemJson)

    /**
     * Null means that no action has finished yet. Because this is a StateFlow, a late collector
     * receives the last finished action, and setting a value equal to the current one emits
     * nothing new.
     */
    private val _followActionFinished = MutableStateFlow<FollowAction?>(null)
    val followActionFinished: Flow<FollowAction> = _followActionFinished.filterNotNull()

    /**
     * The config is rebuilt by the provider on every read. The stored importance level is
     * converted to FollowNotifications first.
     */
    val followDialogConfig: FollowDialogConfig
        get() = followConfigProvider.provide(
            FollowContext.from(followedItem.context),
            followedItem.title,
            FollowNotifications.fromImportance(followedItem.notificationImportanceLevel),
            followedItem.type
        )

    fun updateNotificationImportance(importanceLevel: FollowNotifications) {
        viewModelScope.launch {
            // With an empty list, no repository call is made, but the finished action is still
            // published.
            val followsToChange = followedItem.followedItem.map { it.toFollowedItem() }

            // Entries are handled one after another inside the coroutine. Each repository result
            // is needed before the callback for that entry can report its workId.
            followsToChange.forEach { follow ->
                follow.copy(
                    notifications = FollowNotifications.fromImportance(importanceLevel.importance)
                ).let { updatedFollow ->
                    val result = followRepository.setRelation(updatedFollow)
                    // The event is tracked whatever the repository returned, and it uses the
                    // FOLLOW intent even though only the importance changes.
                    Tracker.track(
                        FollowButtonClickEvent(
                            intent = FollowIntent.FOLLOW,
                            followTrackingInfo = updatedFollow.toFollowTrackingInfo(),
                        )
                    )
                    // The callback is skipped when the Optional is empty. workId is null unless
                    // the result is a Success.
                    followWebViewCallback.getOrNull()?.notifyFollowItem(
                        id = updatedFollow.identity.id,
                        type = updatedFollow.identity.type,
                        notificationImportance = updatedFollow.notifications.importance,
                        workId = (result as? FollowServiceResult.Success)?.workId
                    )
                }
            }

            // This is set only after every entry has been processed, so observers see one
            // completion per call.
            _followActionFinished.value = FollowAction.UpdateNotificationImportance
        }
    }

    fun removeRelation() {
        viewModelScope.launch {
            val unfollow = followedItem.followedItem.map { it.toFollowedItem() }
            unfollow.forEach { follow ->
                val result = followRepository.removeRelation(follow)
                Tracker.track(
                    FollowButtonClickEvent(
                        intent = FollowIntent.UNFOLLOW,
                        followTrackingInfo = follow.toFollowTrackingInfo(),
                    )
                )
                // This reports the entry's importance as it was decoded, since unfollowing does
                // not change it.
                followWebViewCallback.getOrNull()?.notifyUnfollowItem(
                    id = follow.identity.id,
                    type = follow.identity.type,
                    notificationImportance = follow.notifications.importance,
                    workId = (result as? FollowServiceResult.Success)?.workId
                )
            }
            _followActionFinished.value = FollowAction.RemoveRelation
        }
    }

    companion object {
        /**
         * Helper function to create a factory for [FollowDialogViewModel] manually.
         */
        fun createFactory(
            assistedFactory: FollowDialogViewModelAssistedFactory,
            followItem: String
        ): FollowDialogViewModelFactory =
            object : FollowDialogViewModelFactory {
                // The cast is unchecked because the factory ignores modelClass and always builds a
                // FollowDialogViewModel from the given payload string.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(followItem) as T
            }
    }
}
