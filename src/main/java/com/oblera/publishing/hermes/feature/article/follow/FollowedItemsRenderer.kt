/*
 * Renders followed-items components by building a FollowedItemsViewHolder around a ComposeView for
 * each inflated follow_box layout. The theme supplies the follow attributes. These attributes go
 * to every view holder together with the auth, follow, dialog and routing collaborators.
 */
package com.oblera.publishing.hermes.feature.article.follow

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.follow.FollowAttributes
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener

class FollowedItemsRenderer(
    private val authenticator: Authenticator,
    private val followListener: FollowListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
    private val unfollowDialog: UnfollowDialog,
    private val router: Router,
    private val notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
) : BaseLayoutRenderer<FollowedItemsComponentState>() {

    /**
     * Only theme() sets this field, and onViewTypeLayoutInflated reads it. So theme must run
     * before any inflation, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var followAttributes: FollowAttributes

    /**
     * The root of the inflated layout is cast to ComposeView, so follow_box must have a
     * ComposeView as its root.
     */
    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int,
    ): ComponentViewHolder<FollowedItemsComponentState> = FollowedItemsViewHolder(
        inflatedView as ComposeView,
        authenticator,
        followListener,
        followLoginDialogFactory,
        unfollowDialog,
        router,
        followAttributes,
        notificationsDisabledDialogOpener,
    )

    override fun theme(articleTheme: ArticleTheme) {
        followAttributes = articleTheme.followAttributes
    }

    /**
     * Every component state and position maps to the same view type, the follow_box layout id.
     */
    override fun getItemViewType(
        componentState: FollowedItemsComponentState,
        position: Int,
    ) = R.layout.follow_box
}
