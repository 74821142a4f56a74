/*
 * Whether a box stays in the flow or is placed by offsets.
 */
package com.oblera.publishing.flexboxer.model

enum class Position { RELATIVE, ABSOLUTE }
