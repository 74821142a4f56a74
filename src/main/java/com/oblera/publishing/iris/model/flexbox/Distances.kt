package com.oblera.publishing.iris.model.flexbox

/** Lengths on the four sides of a box: padding, margin or border width. */
data class Distances(val bottom: Dimension, val top: Dimension, val left: Dimension, val right: Dimension) {
    companion object {
        val ZERO = Distances(Dimension.ZERO, Dimension.ZERO, Dimension.ZERO, Dimension.ZERO)
    }
}
