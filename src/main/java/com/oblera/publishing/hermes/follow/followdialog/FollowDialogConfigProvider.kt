/*
 * Builds the dialog texts and notification options for one FollowContext. Each branch resolves its
 * strings immediately: the title takes the item title as its format argument, and the subtitle and
 * button strings are resolved alongside it. Option labels, descriptions and icons stay as resource
 * ids. An option is marked selected only when the caller's current notifications equal that
 * option's level, so at most one option per list is selected.
 */
package com.oblera.publishing.hermes.follow.followdialog

import android.content.Context
import com.oblera.publishing.hermes.follow.FollowContext
import com.oblera.publishing.hermes.follow.R
import com.oblera.publishing.hermes.follow.api.model.FollowNotifications

/**
 * Used only for its resources, so strings come from this context's current configuration.
 */
class FollowDialogConfigProvider(
    private val context: Context
) {

    /**
     * Spreads the varargs back into Resources.getString so the title reaches the format
     * placeholders. An unknown id throws Resources.NotFoundException.
     */
    private fun getString(id: Int, vararg formatArguments: Any): String = context.resources.getString(id, *formatArguments)

    /**
     * followType matters only in the Sport context, where exactly "sport-event" changes the
     * options. If the current notifications are not among a branch's options, nothing is selected:
     * for example, MOST in the Podcast branch marks neither ALL nor NONE.
     */
    fun buildConfig(
        followContext: FollowContext,
        title: String,
        notifications: FollowNotifications,
        followType: String
    ): FollowDialogConfig {
        // The when is an expression with no else, so a new FollowContext subtype won't compile
        // until it gets a branch here. The object cases match by equality and Default matches by
        // type, so any Default instance lands in the last branch.
        return when (followContext) {
            FollowContext.Podcast -> {
                // Podcast offers only ALL and NONE, with no descriptions. As in every branch, the
                // positive button text fills two consecutive parameters.
                FollowDialogConfig(
                    getString(R.string.follow_podcast_title, title),
                    getString(R.string.follow_podcast_subtitle),
                    getString(R.string.follow_podcast_positive_button),
                    getString(R.string.follow_podcast_positive_button),
                    getString(R.string.follow_podcast_secondary_button),
                    listOf(
                        NotificationImportance(
                            FollowNotifications.ALL,
                            R.string.follow_podcast_notification_all,
                            null,
                            R.drawable.ic_notification_all,
                            notifications == FollowNotifications.ALL
                        ),
                        NotificationImportance(
                            FollowNotifications.NONE,
                            R.string.follow_podcast_notification_none,
                            null,
                            R.drawable.ic_notification_off,
                            notifications == FollowNotifications.NONE
                        ))
                )
            }
            FollowContext.Article -> {
                // Article is the only context that offers IMPORTANT, placed between ALL and NONE.
                // An item stored with importance 25 to 54 reads as IMPORTANT, so its choice is
                // shown selected only in this branch.
                FollowDialogConfig(
                    getString(R.string.follow_article_title, title),
                    getString(R.string.follow_article_subtitle),
                    getString(R.string.follow_article_positive_button),
                    getString(R.string.follow_article_positive_button),
                    getString(R.string.follow_article_secondary_button),
                    listOf(
                        NotificationImportance(
                            FollowNotifications.ALL,
                            R.string.follow_article_notification_all,
                            null,
                            R.drawable.ic_notification_all,
                            notifications == FollowNotifications.ALL
                        ),
                        NotificationImportance(
                            FollowNotifications.IMPORTANT,
                            R.string.follow_article_notification_important,
                            null,
                            R.drawable.ic_notification_important,
                            notifications == FollowNotifications.IMPORTANT
                        ),
                        NotificationImportance(
                            FollowNotifications.NONE,
                            R.string.follow_article_notification_none,
                            null,
                            R.drawable.ic_notification_off,
                            notifications == FollowNotifications.NONE
                        )
                    )
                )
            }
            FollowContext.WorldCup2022 -> {
                // WorldCup2022 has the same two-option shape as Podcast, with its own strings.
                FollowDialogConfig(
                    getString(R.string.follow_world_cup_title, title),
                    getString(R.string.follow_world_cup_subtitle),
                    getString(R.string.follow_world_cup_positive_button),
                    getString(R.string.follow_world_cup_positive_button),
                    getString(R.string.follow_world_cup_secondary_button),
                    listOf(
                        NotificationImportance(
                            FollowNotifications.ALL,
                            R.string.follow_world_cup_notification_all,
                            null,
                            R.drawable.ic_notification_all,
                            notifications == FollowNotifications.ALL
                        ),
                        NotificationImportance(
                            FollowNotifications.NONE,
                            R.string.follow_world_cup_notification_none,
                            null,
                            R.drawable.ic_notification_off,
                            notifications == FollowNotifications.NONE
                        ))
                )
            }
            // Both sport variants share the title, the buttons and the off icon, and pass an empty
            // string for the subtitle. They differ in levels, labels and icons.
            FollowContext.Sport -> {
                // This is plain, case-sensitive string equality, so "Sport-Event" falls to the
                // else branch.
                if (followType == "sport-event") {
                    // Event follows pair ALL with MUTED instead of NONE and add a trailing false
                    // argument. An item at NONE (importance 0 to 24) therefore has no option
                    // selected here, while importance -1 selects MUTED.
                    FollowDialogConfig(
                        getString(R.string.follow_sport_title, title),
                        "",
                        getString(R.string.follow_sport_positive_button),
                        getString(R.string.follow_sport_positive_button),
                        getString(R.string.follow_sport_secondary_button),
                        listOf(
                            NotificationImportance(
                                FollowNotifications.ALL,
                                R.string.follow_sport_notification_all_event,
                                R.string.follow_sport_notification_all_description,
                                R.drawable.ic_notification_sport,
                                notifications == FollowNotifications.ALL
                            ),
                            NotificationImportance(
                                FollowNotifications.MUTED,
                                R.string.follow_sport_notification_none,
                                null,
                                R.drawable.ic_notification_off,
                                notifications == FollowNotifications.MUTED
                            )
                        ),
                        false
                    )
                } else {
                    // Other sport follows offer ALL, MOST and NONE, with description resources for
                    // ALL and MOST, and leave the trailing argument at its default. With
                    // notifications MOST, read from importance 55 to 79, the middle option is
                    // selected.
                    FollowDialogConfig(
                        getString(R.string.follow_sport_title, title),
                        "",
                        getString(R.string.follow_sport_positive_button),
                        getString(R.string.follow_sport_positive_button),
                        getString(R.string.follow_sport_secondary_button),
                        listOf(
                            NotificationImportance(
                                FollowNotifications.ALL,
                                R.string.follow_sport_notification_all,
                                R.string.follow_sport_notification_all_description,
                                R.drawable.ic_notification_all_sport,
                                notifications == FollowNotifications.ALL
                            ),
                            NotificationImportance(
                                FollowNotifications.MOST,
                                R.string.follow_sport_notification_most,
                                R.string.follow_sport_notification_most_description,
                                R.drawable.ic_notification_sport,
                                notifications == FollowNotifications.MOST
                            ),
                            NotificationImportance(
                                FollowNotifications.NONE,
                                R.string.follow_sport_notification_none,
                                null,
                                R.drawable.ic_notification_off,
                                notifications == FollowNotifications.NONE
                            )
                        )
                    )
                }
            }
            is FollowContext.Default -> {
                // Any Default context gets the generic two-option dialog with ALL and NONE.
                FollowDialogConfig(
                    getString(R.string.follow_default_title, title),
                    getString(R.string.follow_default_subtitle),
                    getString(R.string.follow_default_positive_button),
                    getString(R.string.follow_default_positive_button),
                    getString(R.string.follow_default_secondary_button),
                    listOf(
                        NotificationImportance(
                            FollowNotifications.ALL,
                            R.string.follow_default_notification_all,
                            null,
                            R.drawable.ic_notification_all,
                            notifications == FollowNotifications.ALL
                        ),
                        NotificationImportance(
                            FollowNotifications.NONE,
                            R.string.follow_default_notification_none,
                            null,
                            R.drawable.ic_notification_off,
                            notifications == FollowNotifications.NONE
                        )
                    )
                )
            }
        }
    }
}
