package io.oblera.svp.player.exo

import androidx.annotation.DrawableRes

/**
 * The age rating badge that [ExoStreamPlayer] shows over a video: the badge of the lowest rating
 * that covers the video's age limit, none for a video without one.
 */
object AgeLimitIconFactory {

    private val badges = listOf(
        6 to R.drawable.age_limit_6,
        9 to R.drawable.age_limit_9,
        12 to R.drawable.age_limit_12,
        15 to R.drawable.age_limit_15,
        18 to R.drawable.age_limit_18,
    )

    @DrawableRes
    fun create(ageLimit: Int?): Int? {
        if (ageLimit == null || ageLimit <= 0) return null
        return badges.firstOrNull { (age, _) -> ageLimit <= age }?.second ?: badges.last().second
    }
}
