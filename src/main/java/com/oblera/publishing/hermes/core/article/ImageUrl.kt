package com.oblera.publishing.hermes.core.article

/**
 * One rendition of an [ImageAsset]; [mqDark] is the rendition for night mode, if any.
 */
data class ImageUrl(
    val url: String,
    val width: Int?,
    val height: Int?,
    val mqDark: ImageUrl? = null,
) {
    /** The night rendition's address in night mode, where there is one, else this one's. */
    fun getUrlBasedOnTheme(isNightMode: Boolean): String = if (isNightMode) mqDark?.url ?: url else url
}
