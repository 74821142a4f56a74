/*
 * Turns a follow context, a display title, the user's current notification setting and a follow
 * type into the texts and notification choices that a follow dialog shows. A single entry point
 * branches on the context and resolves each localized text through the injected application
 * context, inserting the given title into the heading. Each branch builds a list of importance
 * options, and an option is marked checked only when its level equals the current setting. A
 * setting that the branch does not offer therefore leaves all options unchecked. Option captions,
 * subtitles and icons are passed on as resource IDs, not resolved text.
 */
package com.oblera.follow.followdialog

import android.content.Context
import com.oblera.follow.FollowContext
import com.oblera.follow.R
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject

/**
 * Holds no mutable state: the application context is used only to look up string resources, so
 * calls need nothing set up beyond injection and may come in any order.
 */
class FollowDialogConfigProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * The when is used as an expression with no else branch, so it must cover every FollowContext
     * case, and a new case will not compile until it gets a branch here. followType is read only
     * in the Sport branch. In every branch, stopFollowMessage and stopFollowType are filled from
     * the same string resource, and the option list puts ALL first and the off option last.
     */
    fun provide(
        followContext: FollowContext,
        title: String,
        notifications: FollowNotifications,
        followType: String
    ): FollowDialogConfig =
        when (followContext) {
            // Podcasts offer two levels, ALL and NONE. Example: with notifications = IMPORTANT
            // neither equality holds, so the dialog opens with no option checked.
            FollowContext.Podcast -> {
                // Only the heading takes the caller's title; every other text is fixed for the
                // context.
                FollowDialogConfig(
                    title = getString(R.string.follow_dialog_podcasts_title, title),
                    subtitle = getString(R.string.follow_dialog_podcasts_subtitle),
                    stopFollowMessage = getString(R.string.follow_dialog_podcasts_stop_following),
                    stopFollowType = getString(R.string.follow_dialog_podcasts_stop_following),
                    stopFollowWarningText = getString(R.string.follow_dialog_podcasts_stop_following_confirmation),
                    importanceOptions = listOf(
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.ALL,
                            buttonCaption = R.string.follow_dialog_podcasts_all_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_all_notifications,
                            isChecked = notifications == FollowNotifications.ALL,
                        ),
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.NONE,
                            buttonCaption = R.string.follow_dialog_podcasts_no_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_no_notifications,
                            isChecked = notifications == FollowNotifications.NONE,
                        ),
                    )
                )
            }
            // Articles are the only non-sport context with a middle level. The options are ALL,
            // IMPORTANT and NONE in that order, and with notifications = IMPORTANT only the second
            // is checked.
            FollowContext.Article -> {
                FollowDialogConfig(
                    title = getString(R.string.follow_dialog_article_title, title),
                    subtitle = getString(R.string.follow_dialog_article_subtitle),
                    stopFollowMessage = getString(R.string.follow_dialog_article_stop_following),
                    stopFollowType = getString(R.string.follow_dialog_article_stop_following),
                    stopFollowWarningText = getString(R.string.follow_dialog_article_stop_following_confirmation),
                    importanceOptions = listOf(
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.ALL,
                            buttonCaption = R.string.follow_dialog_article_all_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_all_notifications,
                            isChecked = notifications == FollowNotifications.ALL,
                        ),
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.IMPORTANT,
                            buttonCaption = R.string.follow_dialog_article_important_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_important_notifications,
                            isChecked = notifications == FollowNotifications.IMPORTANT,
                        ),
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.NONE,
                            buttonCaption = R.string.follow_dialog_article_no_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_no_notifications,
                            isChecked = notifications == FollowNotifications.NONE,
                        ),
                    )
                )
            }
            // Same two-level layout as podcasts, differing only in the string resources it loads.
            FollowContext.WorldCup2022 -> {
                FollowDialogConfig(
                    title = getString(R.string.follow_dialog_world_cup_2022_title, title),
                    subtitle = getString(R.string.follow_dialog_world_cup_2022_subtitle),
                    stopFollowMessage = getString(R.string.follow_dialog_world_cup_2022_stop_following),
                    stopFollowType = getString(R.string.follow_dialog_world_cup_2022_stop_following),
                    stopFollowWarningText = getString(R.string.follow_dialog_world_cup_2022_stop_following_confirmation),
                    importanceOptions = listOf(
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.ALL,
                            buttonCaption = R.string.follow_dialog_world_cup_2022_all_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_all_notifications,
                            isChecked = notifications == FollowNotifications.ALL,
                        ),
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.NONE,
                            buttonCaption = R.string.follow_dialog_world_cup_2022_no_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_no_notifications,
                            isChecked = notifications == FollowNotifications.NONE,
                        ),
                    )
                )
            }
            // Sport loads no subtitle resource, and it picks its option set from followType as
            // well as from the context.
            FollowContext.Sport -> {
                // Exact, case-sensitive comparison: any other value, including a different
                // spelling, falls through to the three-level branch below.
                if (followType == "sport-event") {
                    // A single sport event offers ALL and MUTED, not NONE. This is the only branch
                    // that passes footerSignupText, setting it to false, while every other branch
                    // gets that parameter's default. Example: notifications = NONE matches neither
                    // option, so nothing is checked. ALL uses the stadium icon here in place of
                    // the full-follow icon.
                    FollowDialogConfig(
                        title = getString(R.string.follow_dialog_sport_title, title),
                        subtitle = "",
                        stopFollowMessage = getString(R.string.follow_dialog_sport_stop_following),
                        stopFollowType = getString(R.string.follow_dialog_sport_stop_following),
                        stopFollowWarningText = getString(R.string.follow_dialog_sport_stop_following_confirmation),
                        importanceOptions = listOf(
                            NotificationImportance(
                                notificationImportanceLevel = FollowNotifications.ALL,
                                buttonCaption = R.string.follow_dialog_sport_event_all_notifications,
                                notificationsSubtitle = R.string.follow_dialog_sport_all_subtitle_notifications,
                                iconRes = R.drawable.ic_stadium,
                                isChecked = notifications == FollowNotifications.ALL,
                            ),
                            NotificationImportance(
                                notificationImportanceLevel = FollowNotifications.MUTED,
                                buttonCaption = R.string.follow_dialog_sport_no_notifications,
                                notificationsSubtitle = null,
                                iconRes = R.drawable.ic_no_notifications,
                                isChecked = notifications == FollowNotifications.MUTED,
                            ),
                        ),
                        footerSignupText = false
                    )
                } else {
                    // General sport follows offer ALL, MOST and NONE. ALL and MOST each carry a
                    // subtitle resource, and MOST reuses the stadium icon. With notifications =
                    // MUTED no option is checked, because MUTED is offered only for sport events.
                    FollowDialogConfig(
                        title = getString(R.string.follow_dialog_sport_title, title),
                        subtitle = "",
                        stopFollowMessage = getString(R.string.follow_dialog_sport_stop_following),
                        stopFollowType = getString(R.string.follow_dialog_sport_stop_following),
                        stopFollowWarningText = getString(R.string.follow_dialog_sport_stop_following_confirmation),
                        importanceOptions = listOf(
                            NotificationImportance(
                                notificationImportanceLevel = FollowNotifications.ALL,
                                buttonCaption = R.string.follow_dialog_sport_all_notifications,
                                notificationsSubtitle = R.string.follow_dialog_sport_all_subtitle_notifications,
                                iconRes = R.drawable.ic_follow_full,
                                isChecked = notifications == FollowNotifications.ALL,
                            ),
                            NotificationImportance(
                                notificationImportanceLevel = FollowNotifications.MOST,
                                buttonCaption = R.string.follow_dialog_sport_most_notifications,
                                notificationsSubtitle = R.string.follow_dialog_sport_most_subtitle_notifications,
                                iconRes = R.drawable.ic_stadium,
                                isChecked = notifications == FollowNotifications.MOST,
                            ),
                            NotificationImportance(
                                notificationImportanceLevel = FollowNotifications.NONE,
                                buttonCaption = R.string.follow_dialog_sport_no_notifications,
                                notificationsSubtitle = null,
                                iconRes = R.drawable.ic_no_notifications,
                                isChecked = notifications == FollowNotifications.NONE,
                            ),
                        )
                    )
                }
            }
            is FollowContext.Default -> {
                // Matched with an is check, so any Default instance lands here whatever data it
                // carries. It uses the same two-level layout as podcasts, filled with the default
                // strings.
                FollowDialogConfig(
                    title = getString(R.string.follow_dialog_default_title, title),
                    subtitle = getString(R.string.follow_dialog_default_subtitle),
                    stopFollowMessage = getString(R.string.follow_dialog_default_stop_following),
                    stopFollowType = getString(R.string.follow_dialog_default_stop_following),
                    stopFollowWarningText = getString(R.string.follow_dialog_default_stop_following_confirmation),
                    importanceOptions = listOf(
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.ALL,
                            buttonCaption = R.string.follow_dialog_default_all_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_all_notifications,
                            isChecked = notifications == FollowNotifications.ALL,
                        ),
                        NotificationImportance(
                            notificationImportanceLevel = FollowNotifications.NONE,
                            buttonCaption = R.string.follow_dialog_default_no_notifications,
                            notificationsSubtitle = null,
                            iconRes = R.drawable.ic_no_notifications,
                            isChecked = notifications == FollowNotifications.NONE,
                        ),
                    )
                )
            }
        }

    /**
     * Spreads the collected arguments into Resources.getString, which substitutes them into the
     * resource's format placeholders. The title is the only argument any caller here passes.
     */
    private fun getString(resId: Int, vararg formatArgs: Any): String =
        context.resources.getString(resId, *formatArgs)
}
