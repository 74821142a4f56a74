/*
 * Whether children wrap onto new lines, and in which order.
 */
package com.oblera.publishing.flexboxer.model

enum class FlexWrap { NO_WRAP, WRAP, WRAP_REVERSE }
