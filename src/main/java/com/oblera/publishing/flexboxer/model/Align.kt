/*
 * Flexbox alignment values for children and for a single box.
 */
package com.oblera.publishing.flexboxer.model

enum class Align { AUTO, FLEX_START, FLEX_END, CENTER, BASELINE, STRETCH }
