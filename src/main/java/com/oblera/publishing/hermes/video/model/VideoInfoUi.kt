/*
 * Carries a video's title, optional date and description, and authors.
 */
package com.oblera.publishing.hermes.video.model

data class VideoInfoUi(val title: String, val date: String?, val description: String?, val authors: List<VideoInfoAuthorUi>)
