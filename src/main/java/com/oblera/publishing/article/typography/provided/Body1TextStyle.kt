/*
 * Body1 style in which only the body1 size dimension is set and every other parameter uses
 * ResourceTextStyle's defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class Body1TextStyle(
    context: Context,
) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_body1_text_size,
)
