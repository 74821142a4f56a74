package com.oblera.publishing.hermes.ui.common.image

import javax.inject.Inject

/**
 * The app's Glide image loader as the flexbox video boxer takes it; it hands it on to the video
 * component, which is not part of this build, so it holds nothing yet.
 */
class ImageLoaderGlide @Inject constructor()
