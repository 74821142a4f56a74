package com.oblera.publishing.hermes.ui.common.image

/** The image to load: its URL, none when null. */
data class ImageLoaderSource(val url: String?)
