/*
 * Fact list text style that reuses the default article size dimension and, unlike the fact list
 * bullet style, passes no font.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleFactListTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_default_text_size,
)
