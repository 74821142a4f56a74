/*
 * Episode display kinds; the renderer here rejects both hero kinds.
 */
package com.oblera.publishing.article.component.podcast

enum class PodcastEpisodeType {
    PROMO_LARGE, DEFAULT, PLAYER, HERO, HERO_PROMO
}
