/*
 * Notification levels, each with a fixed importance number; fromImportance maps any stored integer
 * back onto a level.
 */
package com.oblera.follow.api.model

enum class FollowNotifications(val importance: Int) {
    MUTED(-1),
    NONE(0),
    IMPORTANT(25),
    MOST(55),
    ALL(80);

    fun isAbleToShowNotifications(): Boolean =
        this != MUTED && this != NONE

    companion object {
        fun default(): FollowNotifications = NONE

        /**
         * Only exactly -1 is MUTED, so -5 becomes NONE. Each upper bound is exclusive, so 55 gives
         * MOST.
         */
        fun fromImportance(importance: Int): FollowNotifications {
            return when {
                importance == -1 -> MUTED
                importance < 25 -> NONE
                importance < 55 -> IMPORTANT
                importance < 80 -> MOST
                else -> ALL
            }
        }
    }
}
