/*
 * Hero style that passes only the hero size dimension and leaves typeface, color and spacing at
 * their defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class HeroTextStyle(
    context: Context,
): ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_hero_text_size,
)
