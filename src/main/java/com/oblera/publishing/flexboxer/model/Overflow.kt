/*
 * Whether content beyond a box's bounds is drawn or clipped.
 */
package com.oblera.publishing.flexboxer.model

enum class Overflow { VISIBLE, HIDDEN }
