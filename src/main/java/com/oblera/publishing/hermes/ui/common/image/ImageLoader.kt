package com.oblera.publishing.hermes.ui.common.image

/** Loads the app's images into views. */
interface ImageLoader
