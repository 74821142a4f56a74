/*
 * Shows a list of followable stories or tags inside an article as Compose content hosted by a view
 * holder. The content is set once in init and reads two snapshot states, so bind only has to swap
 * the list for the rows to redraw. A collapse flag limits lists longer than three items to three
 * rows until the show-more button is pressed, and bind never resets it. Each row's title navigates
 * through the router. Its follow button branches on login status to an unfollow confirmation, a
 * follow plus a possible notifications prompt, or a login dialog, and colours fall back to
 * resource defaults when a follow attribute is null.
 */
package com.oblera.publishing.hermes.feature.article.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.createFollowTrackingInfo
import com.oblera.follow.toFollowedItem
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.edit.FollowButtonWithIcon
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.follow.FollowAttributes
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import kotlinx.coroutines.launch

internal class FollowedItemsViewHolder(
    private val composeView: ComposeView,
    private val authenticator: Authenticator,
    private val followListener: FollowListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
    private val unfollowDialog: UnfollowDialog,
    private val router: Router,
    private val followAttributes: FollowAttributes,
    private val notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
) : ComponentViewHolder<FollowedItemsComponentState>(composeView) {
    /**
     * Starts false and is only ever set to true, by the show-more button, so a holder that was
     * expanded stays expanded when it is bound to new items.
     */
    private val expansionState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read during composition, so every assignment from bind triggers a recomposition of the whole
     * block.
     */
    private val storyOrTagsState: MutableState<List<UiFollowItem>> = mutableStateOf(emptyList())

    /**
     * A getter rather than a stored value, so it always reflects the hosting view's current
     * context.
     */
    private val context get() = composeView.context

    init {
        // setContent is called only here; later updates flow through the two states instead of
        // replacing the content.
        composeView.setContent {
            FollowedItemsView()
        }
    }

    /**
     * Replaces only the list, leaving the expansion flag as it was.
     */
    override fun bind(item: FollowedItemsComponentState) {
        storyOrTagsState.value = item.storyOrTags
    }

    @Composable
    private fun FollowedItemsView() {
        val storyOrTags = storyOrTagsState.value
        // With an empty list nothing is emitted, not even the separators or the heading.
        if (storyOrTags.isEmpty()) return
        val isExpanded = expansionState.value

        Column(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
            .fillMaxSize()) {

            ComponentSeparator()
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = stringResource(id = R.string.follow_all_topics),
                modifier = Modifier
                    .background(
                        color = colorResource(
                            id = followAttributes.secondaryTitleBackgroundColor
                                ?: R.color.article_follow_title_background_color
                        )
                    )
                    .padding(2.dp),
                color = colorResource(followAttributes.secondaryAccentColorRes ?: R.color.article_follow_text_color),
                fontSize = dimensionResource(R.dimen.followTitleSize).value.sp,
                fontFamily = FontFamily(ResourcesCompat.getFont(context, R.font.article_follow_title_font)!!)
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The list collapses only when it is not yet expanded and has more than three entries.
            // For example, five items show rows 0 to 2 plus the button, while exactly three items
            // skip the button and go to the else branch.
            if (!isExpanded && storyOrTags.size > 3) {
                repeat(3) {
                    FollowedItemWithSeparator(storyOrTags[it])
                }
                // Setting the flag recomposes the column into the else branch, which lists every
                // item. No button exists to collapse it again.
                Button(
                    onClick = { expansionState.value = true }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(colorResource(
                        id = followAttributes.secondaryShowMoreBackgroundColor
                            ?: R.color.article_follow_more_button_background_color
                    ), colorResource(id = followAttributes.secondaryAccentColorRes ?: R.color.article_follow_more_button_text_color)),
                    elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
                ) {
                    // The border appears only when the boolean resource is true. Padding is
                    // applied after the border, so the 20dp by 6dp gap sits inside the outline.
                    val showMoreBorderModifier =
                        if (booleanResource(id = R.bool.followShowMoreBorder))
                            Modifier
                                .border(
                                    1.dp,
                                    colorResource(
                                        id = followAttributes.secondaryAccentColorRes ?: R.color.article_follow_more_button_text_color
                                    ),
                                    RoundedCornerShape(20.dp)
                                )
                                .padding(20.dp, 6.dp) else Modifier
                    Row(modifier = showMoreBorderModifier,
                        verticalAlignment = Alignment.CenterVertically) {
                        // Exactly one arrow is drawn. It goes before the label when the resource
                        // flag is false and after it when the flag is true.
                        if (booleanResource(id = R.bool.followShowMoreArrowOnRight).not()) ShowMoreArrow()
                        Text(text = stringResource(R.string.follow_show_all_topics_button))
                        if (booleanResource(id = R.bool.followShowMoreArrowOnRight)) ShowMoreArrow()
                    }
                }
            } else {
                // Reached when expanded or when there are three or fewer items, in which case all
                // rows are shown.
                storyOrTags.forEach { story ->
                    FollowedItemWithSeparator(story)
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            ComponentSeparator()
        }
    }

    /**
     * Each row is followed by its own divider, so the last row's divider sits just above the
     * closing spacer and component separator.
     */
    @Composable
    private fun FollowedItemWithSeparator(story: UiFollowItem) {
        FollowedItemRow(story)
        RowSeparator()
    }

@Composable
    private fun ShowMoreArrow() {
        // The empty content description leaves the arrow unlabelled for accessibility, and the
        // button text carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = "",
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.followShowMoreArrowPadding), top = 2.dp, end = dimensionResource(id = R.dimen.followShowMoreArrowPadding))
        )
    }

    @Composable
    private fun FollowedItemRow(story: UiFollowItem) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = story.title,
                Modifier
                    .weight(2f)
                    .clickable {
                        // The route is built as type and id joined by a colon. For example,
                        // itemType tag with id 42 gives "tag:42", passed with the title and a null
                        // third argument.
                        router.navigateTo(
                            context,
                            NavigationData(
                                "${story.itemType}:${story.id}",
                                story.title,
                                null
                            )
                        )
                    },
                color = colorResource(R.color.article_follow_item_text_color),
                fontSize = 16.sp,
                fontFamily = FontFamily(ResourcesCompat.getFont(context, R.font.article_follow_item_font)!!)
            )
            // Weighted children share the width left after the button is measured. The title takes
            // weight 2 and this spacer weight 1, so with 90dp left the title gets 60dp and the gap
            // 30dp.
            Spacer(modifier = Modifier.weight(1f))

            val isFollowed = story.isFollowed
            val text = getButtonText(isFollowed = isFollowed)

            // The followed check reads the row's story, while the listener and dialog calls
            // receive the item the button passes back.
            val followListenerFollow: (UiFollowItem) -> Unit = {
                when (authenticator.authStatus) {
                    is UserAuthStatus.LoggedIn -> {
                        if (story.isFollowed) {
                            val followedItem = it.toFollowedItem()
                            // The unfollow request is not sent until the user confirms in this
                            // dialog.
                            unfollowDialog.createDialog(
                                context,
                                followedItem,
                                { dialog ->
                                    coroutineScope.launch {
                                        // The call runs in a launched coroutine, so it may still
                                        // be in flight when the dialog closes on the next line.
                                        followListener.onFollowingButtonClick(it)
                                    }
                                    dialog.dismiss()
                                }
                            )
                        } else {
                            // The follow is requested first. The notifications check afterwards
                            // looks at the item's importance level.
                            followListener.onFollowButtonClick(context, it)
                            if (FollowNotifications.fromImportance(it.notificationImportanceLevel).isAbleToShowNotifications()) {
                                // Called only when that importance level maps to one able to show
                                // notifications. Whether a dialog actually appears is left to the
                                // opener.
                                notificationsDisabledDialogOpener.showIfNecessary(context)
                            }
                        }
                    }
                    else -> {
                        // Any status other than LoggedIn ends here and builds the article-type
                        // login dialog, carrying tracking info derived from the item.
                        followLoginDialogFactory.create(
                            type = FollowLoginDialogType.ARTICLE,
                            followTrackingInfo = it.createFollowTrackingInfo()
                        )
                    }
                }
            }

            // Notification importance changes go straight to the listener, with no login check in
            // this holder.
            val onNotificationsClick: (UiFollowItem) -> Unit = {
                followListener.onNotificationImportanceClicked(context, it)
            }

            // All three button colours switch on the same followed flag, so the button restyles as
            // soon as a rebind delivers the updated item.
            val buttonBackgroundColor = getButtonBackgroundColor(story.isFollowed)
            val buttonTextColor = getButtonContentColor(story.isFollowed)
            val buttonBorderColor = getButtonBorderColor(story.isFollowed)
            // Only followed items get the notifications icon.
            val shouldNotificationsIconBeShown = story.isFollowed
            val followNotificationsIconTint = colorResource(id = R.color.article_follow_item_icon_color)

            FollowButtonWithIcon(
                uiFollowItem = story,
                buttonText = text,
                onButtonClick = followListenerFollow,
                notificationIconClick = onNotificationsClick,
                backgroundColor = buttonBackgroundColor,
                contentColor = buttonTextColor,
                borderColor = buttonBorderColor,
                showNotificationIcon = shouldNotificationsIconBeShown,
                iconTint = followNotificationsIconTint,
                fontFamily = FontFamily(ResourcesCompat.getFont(context, R.font.article_follow_item_font)!!)
            )

        }
    }

    /**
     * Frames the whole block above the heading and below the list, using a different colour
     * resource from the per-row dividers.
     */
    @Composable
    private fun ComponentSeparator() =
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.component_separator_color))

    @Composable
    private fun RowSeparator() =
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.follow_item_separator_color))

    /**
     * Labels come from the follow module's own string resources rather than this feature's R
     * class.
     */
    @Composable
    private fun getButtonText(isFollowed: Boolean) =
        if (isFollowed) {
            stringResource(id = com.oblera.follow.R.string.following_podcast)
        } else {
            stringResource(id = com.oblera.follow.R.string.follow_podcast)
        }

    /**
     * Each branch has its own optional attribute and falls back to a separate default resource.
     */
    @Composable
    private fun getButtonBackgroundColor(isFollowed: Boolean) =
        colorResource(
            id = if (isFollowed) {
                followAttributes.secondaryFollowingBackgroundColor
                    ?: R.color.article_followed_button_background_color
            } else {
                followAttributes.secondaryBackgroundColor
                    ?: R.color.article_follow_button_background_color
            }
        )


    /**
     * Only the not-followed state can be overridden by an attribute. The followed content colour
     * always comes from the fixed resource.
     */
    @Composable
    private fun getButtonContentColor(isFollowed: Boolean) =
        colorResource(
            id = if (isFollowed) {
                R.color.article_followed_button_content_color
            } else {
                followAttributes.secondaryContentColorRes ?: R.color.article_follow_button_content_color
            }
        )

    /**
     * Follows the same split as the content colour: an override applies only when not followed.
     */
    @Composable
    private fun getButtonBorderColor(isFollowed: Boolean) =
        colorResource(
                id = if (isFollowed) {
                    R.color.article_followed_button_border_color
                } else {
                    followAttributes.secondaryBorderAccentColorRes  ?: R.color.article_follow_button_border_color
                }
            )

    /**
     * Returns true for every item. The holder's only per-item data is the list state, which bind
     * refreshes in place.
     */
    override fun shouldReuseUpdatedViewHolder() = true
}
