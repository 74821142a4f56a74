/*
 * Small body style that sets just the body_small1 size dimension and keeps all other parameters at
 * their defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class BodySmall1TextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_body_small1_text_size,
)
