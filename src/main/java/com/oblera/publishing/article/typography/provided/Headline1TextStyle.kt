/*
 * Headline1 style whose only non-default argument is the headline1 size dimension, so typeface and
 * color use ResourceTextStyle defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class Headline1TextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_headline1_text_size,

)
