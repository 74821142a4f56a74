package com.oblera.publishing.flexboxer.litho.spec.border

import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.Distances

/** The border of an image box, for rounding the image inside it. */
data class BorderInfo(
    val borderRadius: Dimension.Value?,
    val borderWidth: Distances?,
    val padding: Distances?,
)
