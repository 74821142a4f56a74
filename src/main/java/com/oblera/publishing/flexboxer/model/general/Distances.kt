/*
 * Groups four side dimensions of a box. ZERO sets every side to a zero DP value. Positional
 * callers must follow the bottom, top, left, right order.
 */
package com.oblera.publishing.flexboxer.model.general

data class Distances(val bottom: Dimension, val top: Dimension, val left: Dimension, val right: Dimension) {
    companion object {

        val ZERO = Distances(
            bottom = Dimension.ZERO,
            top = Dimension.ZERO,
            left = Dimension.ZERO,
            right = Dimension.ZERO,
        )

    }
}
