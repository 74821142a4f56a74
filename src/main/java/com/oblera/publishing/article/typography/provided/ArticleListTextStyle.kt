/*
 * List item text style that pairs the list text size dimension with the regular serif font
 * resource, looked up through ResourcesCompat when the style is constructed.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleListTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_list_text_size,
    ResourcesCompat.getFont(context, R.font.noto_serif_regular)
)
