package com.oblera.publishing.hermes.ui.common.image

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Crops the image to its centre, in a circle. */
fun <T> RequestBuilder<T>.centerRounded(): RequestBuilder<T> = circleCrop()

/** Crops the image to its centre, with corners rounded by [radius] pixels. */
fun <T> RequestBuilder<T>.centerRoundedCorners(radius: Int): RequestBuilder<T> = transform(CenterCrop(), RoundedCorners(radius))
