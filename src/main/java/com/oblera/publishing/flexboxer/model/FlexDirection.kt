/*
 * The main axis children follow, and which end they start from.
 */
package com.oblera.publishing.flexboxer.model

enum class FlexDirection { ROW, ROW_REVERSE, COLUMN, COLUMN_REVERSE }
