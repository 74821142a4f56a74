/*
 * One ad slot: its feed position, inventory code, format and native support flag.
 */
package com.oblera.publishing.hermes.core.newsfeed

data class AdPlacement(
    val position: Int,
    val invCode: String,
    val adFormat: String,
    val supportsNative: Boolean
)
