/*
 * Pairs an integer position with a string value for one content board ad.
 */
package com.oblera.publishing.hermes.core.configuration

data class ContentBoardAd(
    val position: Int,
    val value: String,
)
