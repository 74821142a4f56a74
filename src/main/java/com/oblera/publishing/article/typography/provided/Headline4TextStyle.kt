/*
 * Headline4 style whose only non-default argument is the headline4 size dimension, so typeface and
 * color use ResourceTextStyle defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class Headline4TextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_headline4_text_size,

)
