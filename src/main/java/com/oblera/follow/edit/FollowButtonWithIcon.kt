/*
 * Draws a follow control: a pill-shaped outlined text button, optionally preceded by a square
 * clickable icon for the item's notification importance level, with an 8 dp gap between them. Both
 * click handlers receive the same UiFollowItem that was passed in, so the caller decides what each
 * tap does. FollowButtonWithIconComposable maps feed-style colour parameters onto the main
 * composable, and the two previews render it with and without the icon.
 */
package com.oblera.follow.edit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.follow.R
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * height is a dp count shared by the icon's width and height and by the button's minimum height;
 * with the default 28 the icon is 28 by 28 dp and the button is at least 28 dp tall. iconTint
 * defaults to the borderColor of this call, so overriding only borderColor also changes the tint.
 * The colour defaults read resources, so they are resolved during composition.
 */
@Composable
fun FollowButtonWithIcon(
    uiFollowItem: UiFollowItem,
    buttonText: String,
    onButtonClick: (UiFollowItem) -> Unit,
    notificationIconClick: (UiFollowItem) -> Unit,
    height: Int = 28,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = colorResource(R.color.follow_item_content_color),
    borderColor: Color = colorResource(R.color.follow_item_content_color),
    showNotificationIcon: Boolean = true,
    notificationIconColor: Color = colorResource(R.color.follow_item_content_color),
    iconTint: Color = borderColor,
    fontFamily: FontFamily? = null,
) {
    // IntrinsicSize.Max sizes the row to the tallest child's maximum intrinsic height, and End
    // arrangement keeps the button at the trailing edge whether or not the icon is present.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Visibility depends only on this flag, not on any field of the item; the spacer sits
        // inside the branch so no gap remains when the icon is hidden.
        if (showNotificationIcon) {
            // The click is attached after the size modifiers, so the touch area matches the
            // height-by-height square.
            FollowItemPriorityIcon(
                uiFollowItem.notificationImportanceLevel,
                Modifier
                    .width(height.dp)
                    .height(height.dp)
                    .clickable(onClick = { notificationIconClick.invoke(uiFollowItem) }),
                notificationIconColor,
                iconTint,
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        // defaultMinSize lets the button grow past height when its text needs more room but never
        // shrink below it. RoundedCornerShape(50) is a percentage, so the corners are half the
        // button's height, which gives a pill.
        TextButton(
            onClick = {
                onButtonClick.invoke(uiFollowItem)
            },
            modifier = Modifier
                .defaultMinSize(minHeight = height.dp),
            shape = RoundedCornerShape(50),
            border = BorderStroke(dimensionResource(R.dimen.follow_item_border), borderColor),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor, contentColor),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) {
            // Text size is fixed at 12 sp; a null fontFamily falls back to the font of the current
            // text style.
            Text(
                text = buttonText,
                fontSize = 12.sp,
                fontFamily = fontFamily,
            )
        }
    }
}

/**
 * The feed's follow button: the text button in the given colours, with the notification icon only
 * while the item is followed.
 */
@Composable
fun FollowButtonWithIconComposable(
    item: UiFollowItem,
    text: String,
    onFollowItemClick: (UiFollowItem) -> Unit,
    onNotificationsClick: (UiFollowItem) -> Unit,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color,
    isFollowing: Boolean,
    notificationsContentColor: Color,
    notificationsBorderColor: Color,
) = FollowButtonWithIcon(
    uiFollowItem = item,
    buttonText = text,
    onButtonClick = onFollowItemClick,
    notificationIconClick = onNotificationsClick,
    backgroundColor = backgroundColor,
    contentColor = textColor,
    borderColor = borderColor,
    showNotificationIcon = isFollowing,
    notificationIconColor = notificationsBorderColor,
    iconTint = notificationsContentColor,
)

@Preview(showBackground = true)
@Composable
fun FollowButtonWithIconPreview() {
    // showNotificationIcon keeps its default of true here, so the icon and spacer appear, while
    // borderColor and iconTint keep their resource-based defaults.
    FollowButtonWithIcon(
        uiFollowItem = UiFollowItem("", 0, "provider", UiFollowItem.Context.Podcast.context, "type", "Followed item with a long name", true),
        buttonText = "Following",
        onButtonClick = { },
        notificationIconClick = { },
        backgroundColor = MaterialTheme.colors.primaryVariant,
        contentColor = Color.White,
        notificationIconColor = MaterialTheme.colors.primaryVariant,
    )
}

@Preview(showBackground = true)
@Composable
fun FollowButtonWithoutIconPreview() {
    // Passing false drops both the icon and the spacer, so the button is shown alone.
    FollowButtonWithIcon(
        uiFollowItem = UiFollowItem("", 0, "provider", UiFollowItem.Context.Podcast.context, "type", "Followed item with a long name", false),
        buttonText = "Following",
        onButtonClick = { },
        notificationIconClick = { },
        backgroundColor = MaterialTheme.colors.primaryVariant,
        contentColor = Color.White,
        showNotificationIcon = false,
        notificationIconColor = MaterialTheme.colors.primaryVariant,
    )
}
