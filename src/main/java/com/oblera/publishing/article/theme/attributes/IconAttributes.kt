/*
 * Holds one nullable icon color, annotated as a packed color int rather than a resource id.
 */
package com.oblera.publishing.article.theme.attributes

import androidx.annotation.ColorInt

data class IconAttributes(@ColorInt val iconColor: Int?)
