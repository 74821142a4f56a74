/*
 * How free space along the main axis is shared between children.
 */
package com.oblera.publishing.flexboxer.model

enum class Justify { FLEX_START, FLEX_END, CENTER, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY }
